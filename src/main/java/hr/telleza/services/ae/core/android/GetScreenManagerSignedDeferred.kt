/*
 * Issues the gateway's getScreenManagerSigned call with a name and a list of params in a lazy
 * coroutine on Dispatchers.IO, yielding a FetchResult. invoke gathers the client and the retry
 * policy first. The Deferred then repeats the call until shouldRetry returns false for the latest
 * result.
 */
package hr.telleza.services.ae.core.android

import common.util.CodecUtils
import ee.ActionGateway
import gd.Failure
import gd.FetchResult
import gd.PinSuccessResponse
import hr.telleza.android.core.ui.CoreUiApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import hr.telleza.android.core.ui.CoreUiApplication as ComponentHost

class GetScreenManagerSignedDeferred(
    private val screen: ComponentHost,
    private val name: String,
    private val params: List<Any>,
    private val scope: CoroutineScope,
) : () -> Deferred<FetchResult> {
    override fun invoke(): Deferred<FetchResult> {
        val app = (screen as CoreUiApplication)
        val gw = app.getClient(ActionGateway::class, "getScreenManagerSigned")
        val retry = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var r: FetchResult
            // Repeats the call for as long as the policy asks for a retry
            do {
                // Exceptions become Failure values here, so the Deferred completes with a result
                // rather than failing, and retry decisions see errors and successes through the
                // same FetchResult type.
                r = try {
                    PinSuccessResponse(gw.getScreenManagerSigned(name, params))
                } catch (error: Exception) {
                    Failure(error)
                }
            } while (retry.shouldRetry(r))
            return@async r
        }
    }
}
