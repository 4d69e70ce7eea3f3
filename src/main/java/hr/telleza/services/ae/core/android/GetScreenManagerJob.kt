/*
 * Calls the gateway's getScreenManager with a stored name and an ArrayList of arguments inside a
 * lazy IO Deferred, which retries while the credential's shouldRetry accepts the result.
 */
package hr.telleza.services.ae.core.android

import common.util.CodecUtils
import ee.ActionGateway
import result.ActionResult
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.auth.AuthCredential
import hr.telleza.android.core.ui.CoreUiApplication as ComponentHost
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * args is stored by reference and reused on every attempt, so changes made to the list before the
 * Deferred runs are seen by the call.
 */
internal class GetScreenManagerJob(
    private val host: ComponentHost,
    private val actionName: String,
    private val args: ArrayList<*>,
    private val scope: CoroutineScope,
) : () -> Deferred<ActionResult> {

    override fun invoke(): Deferred<ActionResult> {
        val app = host as CoreUiApplication
        val gateway = app.getClient(ActionGateway::class, "getScreenManager") as ActionGateway
        val retryPolicy: AuthCredential = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var result: ActionResult
            do {
                result = try {
                    ActionResult(
                        value = gateway.getScreenManager(
                            actionName,
                            args
                        )
                    )
                } catch (throwable: Exception) {
                    // A failed attempt still goes to shouldRetry, which decides whether the
                    // exception gets another try.
                    ActionResult(error = throwable)
                }
            } while (retryPolicy.shouldRetry(result))
            result
        }
    }
}
