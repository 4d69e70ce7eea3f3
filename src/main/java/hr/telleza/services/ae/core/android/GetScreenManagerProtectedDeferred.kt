/*
 * Wraps the gateway's getScreenManagerProtected call, with a name and key-value params, in a
 * coroutine that starts lazily and runs on Dispatchers.IO. Each invoke looks up a client under its
 * own key, fetches the retry policy and returns a new Deferred. Awaiting that Deferred yields the
 * FetchResult of the last attempt, whether a success or a Failure.
 */
package hr.telleza.services.ae.core.android

import common.util.CodecUtils
import ee.ActionGateway
import gd.Failure
import gd.FetchResult
import gd.PinSuccessResponse
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.core.ui.CoreUiApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import hr.telleza.android.core.ui.CoreUiApplication as ComponentHost

class GetScreenManagerProtectedDeferred(
    private val screen: ComponentHost,
    private val name: String,
    private val params: KeyValueList,
    private val scope: CoroutineScope,
) : () -> Deferred<FetchResult> {
    /**
     * The client lookup and the retry policy lookup run here on the caller's thread, so an error
     * from either escapes invoke directly instead of becoming a Failure inside the Deferred.
     */
    override fun invoke(): Deferred<FetchResult> {
        val app = (screen as CoreUiApplication)
        val gw = app.getClient(ActionGateway::class, "getScreenManagerProtected")
        val retry = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var r: FetchResult
            // Repeats the call for as long as the policy asks for a retry
            do {
                r = try {
                    PinSuccessResponse(gw.getScreenManagerProtected(name, params))
                } catch (error: Exception) {
                    Failure(error)
                }
            } while (retry.shouldRetry(r))
            return@async r
        }
    }
}
