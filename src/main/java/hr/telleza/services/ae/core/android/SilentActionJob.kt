/*
 * Runs the gateway's silentAction with a stored name and list in a lazy IO Deferred, retrying
 * while the credential's shouldRetry accepts the outcome; both success and a caught Exception come
 * back as an ActionResult.
 */
package hr.telleza.services.ae.core.android

import common.util.CodecUtils
import ee.ActionGateway
import result.ActionResult
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.auth.AuthCredential
import hr.telleza.android.core.ui.CoreUiApplication as ComponentHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class SilentActionJob(
    private val host: ComponentHost,
    private val actionName: String,
    private val args: List<*>,
    private val scope: CoroutineScope,
) : () -> Deferred<ActionResult> {

    /**
     * The client and credential are resolved here on the calling thread, before the lazy coroutine
     * exists.
     */
    override fun invoke(): Deferred<ActionResult> {
        val app = host as CoreUiApplication
        val gateway = app.getClient(ActionGateway::class, "silentAction") as ActionGateway
        val retryPolicy: AuthCredential = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var result: ActionResult
            do {
                result = try {
                    gateway.silentAction(
                        actionName,
                        args
                    )
                    // Any return value of silentAction is discarded; success carries only Unit.
                    ActionResult(value = Unit)
                } catch (throwable: Exception) {
                    // Errors are returned inside the result rather than thrown, so a caller that
                    // awaits sees them only by inspecting it.
                    ActionResult(error = throwable)
                }
            } while (retryPolicy.shouldRetry(result))
            result
        }
    }
}
