/*
 * Wraps the gateway's getActionSigned call for a name and a list of params in a lazy coroutine
 * that produces a FetchResult. invoke does the setup synchronously, fetching the client and the
 * retry policy from the application. The Deferred it returns repeats the call on Dispatchers.IO
 * until the policy stops asking.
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

class GetActionSignedDeferred(
    private val screen: ComponentHost,
    private val name: String,
    private val params: List<Any>,
    private val scope: CoroutineScope,
) : () -> Deferred<FetchResult> {
    override fun invoke(): Deferred<FetchResult> {
        val app = (screen as CoreUiApplication)
        val gw = app.getClient(ActionGateway::class, "getActionSigned")
        val retry = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var r: FetchResult
            // Repeats the call for as long as the policy asks for a retry
            do {
                r = try {
                    PinSuccessResponse(gw.getActionSigned(name, params))
                } catch (error: Exception) {
                    Failure(error)
                }
            } while (retry.shouldRetry(r))
            return@async r
        }
    }
}
