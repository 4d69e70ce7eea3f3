/*
 * Runs the gateway's getActionPublic call for a stored action name and KeyValueList on
 * Dispatchers.IO inside a lazy Deferred, turning a returned value or thrown Exception into an
 * ActionResult and retrying as long as the credential's shouldRetry is true.
 */
package hr.telleza.services.ae.core.android

import common.util.CodecUtils
import ee.ActionGateway
import result.ActionResult
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.auth.AuthCredential
import hr.telleza.android.core.ui.CoreUiApplication as ComponentHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class GetActionPublicJob(
    private val host: ComponentHost,
    private val actionName: String,
    private val args: KeyValueList,
    private val scope: CoroutineScope,
) : () -> Deferred<ActionResult> {

    /**
     * Each call returns a new Deferred and resolves a fresh client and credential, so invoking
     * twice yields two independent jobs.
     */
    override fun invoke(): Deferred<ActionResult> {
        val app = host as CoreUiApplication
        val gateway = app.getClient(ActionGateway::class, "getActionPublic") as ActionGateway
        val retryPolicy: AuthCredential = CodecUtils.resolveAuthCredential(app, "setup", "method")
        // The coroutine is a child of the supplied scope, so cancelling that scope also cancels
        // it.
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var result: ActionResult
            do {
                result = try {
                    ActionResult(
                        value = gateway.getActionPublic(
                            actionName,
                            args
                        )
                    )
                } catch (throwable: Exception) {
                    ActionResult(error = throwable)
                }
            } while (retryPolicy.shouldRetry(result))
            result
        }
    }
}
