/*
 * Calls the gateway's getScreenManager with a name and a list of params inside a lazy coroutine
 * and turns the outcome into a FetchResult. Setup happens when invoke runs. The request itself
 * waits for the Deferred to be started or awaited, then runs on Dispatchers.IO and repeats while
 * the retry policy says so.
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

class GetScreenManagerDeferred(
    private val screen: ComponentHost,
    private val name: String,
    private val params: List<Any>,
    private val scope: CoroutineScope,
) : () -> Deferred<FetchResult> {
    override fun invoke(): Deferred<FetchResult> {
        val app = (screen as CoreUiApplication)
        val gw = app.getClient(ActionGateway::class, "getScreenManager")
        val retry = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var r: FetchResult
            // Repeats the call for as long as the policy asks for a retry
            do {
                r = try {
                    // A successful reply is wrapped in PinSuccessResponse and a thrown Exception
                    // in Failure, so shouldRetry receives a result in both cases.
                    PinSuccessResponse(gw.getScreenManager(name, params))
                } catch (error: Exception) {
                    Failure(error)
                }
            } while (retry.shouldRetry(r))
            return@async r
        }
    }
}
