/*
 * Wraps getActionSigned in a retrying, lazily started IO coroutine: invoke resolves the client and
 * credential, then returns a Deferred whose body calls the gateway, captures the value or
 * exception as an ActionResult, and loops while shouldRetry holds.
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

internal class GetActionSignedJob(
    private val host: ComponentHost,
    private val actionName: String,
    private val args: KeyValueList,
    private val scope: CoroutineScope,
) : () -> Deferred<ActionResult> {

    override fun invoke(): Deferred<ActionResult> {
        val app = host as CoreUiApplication
        // A failed cast of the client or an error from resolveAuthCredential surfaces as an
        // exception from invoke itself, not inside the Deferred.
        val gateway = app.getClient(ActionGateway::class, "getActionSigned") as ActionGateway
        val retryPolicy: AuthCredential = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            // Declared outside the loop so that both the do-while condition and the final
            // expression can see the latest attempt.
            var result: ActionResult
            do {
                result = try {
                    ActionResult(
                        value = gateway.getActionSigned(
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
