/*
 * Calls getScreenManagerSigned with a stored action name and KeyValueList from a lazily started
 * Deferred on Dispatchers.IO, wrapping each outcome as an ActionResult and repeating the call
 * while the credential resolved at invoke time reports shouldRetry.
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

/**
 * The supplied scope owns the coroutine: its context is combined with Dispatchers.IO, and
 * cancelling it cancels the job.
 */
internal class GetScreenManagerSignedJob(
    private val host: ComponentHost,
    private val actionName: String,
    private val args: KeyValueList,
    private val scope: CoroutineScope,
) : () -> Deferred<ActionResult> {

    override fun invoke(): Deferred<ActionResult> {
        val app = host as CoreUiApplication
        val gateway = app.getClient(ActionGateway::class, "getScreenManagerSigned") as ActionGateway
        // Resolved once per invoke and reused for every attempt of that Deferred.
        val retryPolicy: AuthCredential = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var result: ActionResult
            do {
                result = try {
                    ActionResult(
                        value = gateway.getScreenManagerSigned(
                            actionName,
                            args
                        )
                    )
                } catch (throwable: Exception) {
                    // Caught failures are returned as data, so await does not throw for them.
                    ActionResult(error = throwable)
                }
            } while (retryPolicy.shouldRetry(result))
            result
        }
    }
}
