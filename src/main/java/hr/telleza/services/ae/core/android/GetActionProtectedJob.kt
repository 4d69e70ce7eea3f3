/*
 * Each invoke builds a new lazily started Deferred that calls getActionProtected on the gateway
 * with the stored name and arguments, and repeats the call while the resolved credential's
 * shouldRetry accepts the latest result.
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

internal class GetActionProtectedJob(
    private val host: ComponentHost,
    private val actionName: String,
    private val args: KeyValueList,
    private val scope: CoroutineScope,
) : () -> Deferred<ActionResult> {

    override fun invoke(): Deferred<ActionResult> {
        val app = host as CoreUiApplication
        // The client is fetched by the "getActionProtected" key at invoke time, before the
        // coroutine exists.
        val gateway = app.getClient(ActionGateway::class, "getActionProtected") as ActionGateway
        val retryPolicy: AuthCredential = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var result: ActionResult
            do {
                // Each attempt overwrites result, so the Deferred yields only the last
                // ActionResult and earlier failures are not kept.
                result = try {
                    ActionResult(
                        value = gateway.getActionProtected(
                            actionName,
                            args
                        )
                    )
                } catch (throwable: Exception) {
                    ActionResult(error = throwable)
                }
            } while (retryPolicy.shouldRetry(result))
            // Reached only once shouldRetry returns false for the latest result.
            result
        }
    }
}
