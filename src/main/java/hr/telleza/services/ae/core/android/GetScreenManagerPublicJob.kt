/*
 * Wraps getScreenManagerPublic in a retrying lazy coroutine: invoke fetches a client and
 * credential from the host, and the returned Deferred calls the gateway on Dispatchers.IO,
 * recording either the value or the Exception as an ActionResult, until shouldRetry returns false.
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

internal class GetScreenManagerPublicJob(
    private val host: ComponentHost,
    private val actionName: String,
    private val args: KeyValueList,
    private val scope: CoroutineScope,
) : () -> Deferred<ActionResult> {

    /**
     * Returns immediately; all gateway work, retries included, happens only once the Deferred is
     * started.
     */
    override fun invoke(): Deferred<ActionResult> {
        val app = host as CoreUiApplication
        val gateway = app.getClient(ActionGateway::class, "getScreenManagerPublic") as ActionGateway
        val retryPolicy: AuthCredential = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var result: ActionResult
            do {
                result = try {
                    ActionResult(
                        value = gateway.getScreenManagerPublic(
                            actionName,
                            args
                        )
                    )
                } catch (throwable: Exception) {
                    // Throwables that are not Exceptions are not caught here and propagate as the
                    // Deferred's failure.
                    ActionResult(error = throwable)
                }
            } while (retryPolicy.shouldRetry(result))
            // The last attempt's result, whether a value or an error.
            result
        }
    }
}
