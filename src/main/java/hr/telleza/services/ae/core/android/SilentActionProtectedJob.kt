/*
 * Calls silentActionProtected with a stored name and list from a lazily started Deferred on
 * Dispatchers.IO, discarding any return value, wrapping success as Unit or the thrown Exception as
 * an error, and looping while shouldRetry holds.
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

internal class SilentActionProtectedJob(
    private val host: ComponentHost,
    private val actionName: String,
    private val args: List<*>,
    private val scope: CoroutineScope,
) : () -> Deferred<ActionResult> {

    override fun invoke(): Deferred<ActionResult> {
        val app = host as CoreUiApplication
        // The "silentActionProtected" key picks the client; fetching it, like fetching the
        // credential below, happens when invoke runs, not when the Deferred starts.
        val gateway = app.getClient(ActionGateway::class, "silentActionProtected") as ActionGateway
        val retryPolicy: AuthCredential = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var result: ActionResult
            do {
                result = try {
                    gateway.silentActionProtected(
                        actionName,
                        args
                    )
                    // The call's return value is dropped, so callers learn only that it finished.
                    ActionResult(value = Unit)
                } catch (throwable: Exception) {
                    ActionResult(error = throwable)
                }
            } while (retryPolicy.shouldRetry(result))
            result
        }
    }
}
