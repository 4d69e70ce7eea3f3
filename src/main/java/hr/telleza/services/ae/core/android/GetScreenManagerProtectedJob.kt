/*
 * Each invoke produces a lazily started Deferred that runs getScreenManagerProtected on
 * Dispatchers.IO with a stored action name and KeyValueList; thrown Exceptions become error
 * results, and the credential's shouldRetry decides whether to call again.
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

internal class GetScreenManagerProtectedJob(
    private val host: ComponentHost,
    private val actionName: String,
    private val args: KeyValueList,
    private val scope: CoroutineScope,
) : () -> Deferred<ActionResult> {

    override fun invoke(): Deferred<ActionResult> {
        val app = host as CoreUiApplication
        // The "getScreenManagerProtected" key selects which client the host returns, and the
        // result is cast to ActionGateway.
        val gateway = app.getClient(ActionGateway::class, "getScreenManagerProtected") as ActionGateway
        val retryPolicy: AuthCredential = CodecUtils.resolveAuthCredential(app, "setup", "method")
        // Until the caller starts or awaits the returned Deferred, no request is made, although
        // the credential lookup above has already happened.
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var result: ActionResult
            do {
                result = try {
                    ActionResult(
                        value = gateway.getScreenManagerProtected(
                            actionName,
                            args
                        )
                    )
                } catch (throwable: Exception) {
                    // An exception ends only this attempt; the loop continues if shouldRetry
                    // returns true for the error result.
                    ActionResult(error = throwable)
                }
            } while (retryPolicy.shouldRetry(result))
            result
        }
    }
}
