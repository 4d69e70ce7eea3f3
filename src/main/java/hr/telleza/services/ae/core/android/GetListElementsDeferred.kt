/*
 * Calls the gateway's getListElements with name, index, count and key-value params from a lazily
 * started coroutine on Dispatchers.IO. invoke resolves the client and the retry policy at once and
 * returns a fresh Deferred each time it is called. The request begins only when that Deferred is
 * started or awaited.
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

class GetListElementsDeferred(
    private val index: Int,
    private val count: Int,
    private val screen: ComponentHost,
    private val name: String,
    private val params: KeyValueList,
    private val scope: CoroutineScope,
) : () -> Deferred<FetchResult> {
    override fun invoke(): Deferred<FetchResult> {
        val app = (screen as CoreUiApplication)
        val gw = app.getClient(ActionGateway::class, "getListElements")
        val retry = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var r: FetchResult
            // Repeats the call for as long as the policy asks for a retry
            do {
                r = try {
                    // index and count are passed unchanged, between name and params in that order,
                    // and every retry sends the same values.
                    PinSuccessResponse(gw.getListElements(name, index, count, params))
                } catch (error: Exception) {
                    Failure(error)
                }
            } while (retry.shouldRetry(r))
            return@async r
        }
    }
}
