/*
 * Executes the gateway's silentActionPublic for a stored name and list in a lazily started
 * Deferred on Dispatchers.IO, reducing each attempt to a Unit value or a caught Exception and
 * repeating while the credential's shouldRetry returns true.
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

internal class SilentActionPublicJob(
    private val host: ComponentHost,
    private val actionName: String,
    private val args: List<*>,
    private val scope: CoroutineScope,
) : () -> Deferred<ActionResult> {

    override fun invoke(): Deferred<ActionResult> {
        val app = host as CoreUiApplication
        val gateway = app.getClient(ActionGateway::class, "silentActionPublic") as ActionGateway
        val retryPolicy: AuthCredential = CodecUtils.resolveAuthCredential(app, "setup", "method")
        // Nothing is sent until the Deferred is started or awaited, and cancelling the supplied
        // scope cancels it.
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var result: ActionResult
            do {
                result = try {
                    gateway.silentActionPublic(
                        actionName,
                        args
                    )
                    // Reached only if silentActionPublic returned without throwing.
                    ActionResult(value = Unit)
                } catch (throwable: Exception) {
                    ActionResult(error = throwable)
                }
            } while (retryPolicy.shouldRetry(result))
            // The loop has ended, so this is the attempt that shouldRetry accepted as final.
            result
        }
    }
}
