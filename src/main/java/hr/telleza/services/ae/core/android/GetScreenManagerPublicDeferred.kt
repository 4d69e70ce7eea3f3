/*
 * Runs the gateway's getScreenManagerPublic call for a name and key-value params from a lazily
 * started IO coroutine and returns its FetchResult. Because the returned Deferred is lazy, the
 * caller controls when the request goes out by starting or awaiting it. The loop inside decides
 * how many attempts are made.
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

class GetScreenManagerPublicDeferred(
    private val screen: ComponentHost,
    private val name: String,
    private val params: KeyValueList,
    private val scope: CoroutineScope,
) : () -> Deferred<FetchResult> {
    override fun invoke(): Deferred<FetchResult> {
        val app = (screen as CoreUiApplication)
        val gw = app.getClient(ActionGateway::class, "getScreenManagerPublic")
        val retry = CodecUtils.resolveAuthCredential(app, "setup", "method")
        // scope is the parent of this coroutine, so cancelling that scope cancels a pending or
        // running request.
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var r: FetchResult
            // Repeats the call for as long as the policy asks for a retry
            do {
                r = try {
                    PinSuccessResponse(gw.getScreenManagerPublic(name, params))
                } catch (error: Exception) {
                    Failure(error)
                }
            } while (retry.shouldRetry(r))
            return@async r
        }
    }
}
