/*
 * Issues the gateway's getActionPublic call with a name and a list of params from a lazily started
 * coroutine on Dispatchers.IO. The Deferred completes with a FetchResult from the final attempt.
 * That result is a PinSuccessResponse holding the gateway's reply or a Failure holding the thrown
 * exception.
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

class GetActionPublicDeferred(
    private val screen: ComponentHost,
    private val name: String,
    private val params: List<Any>,
    private val scope: CoroutineScope,
) : () -> Deferred<FetchResult> {
    override fun invoke(): Deferred<FetchResult> {
        val app = (screen as CoreUiApplication)
        val gw = app.getClient(ActionGateway::class, "getActionPublic")
        val retry = CodecUtils.resolveAuthCredential(app, "setup", "method")
        // CoroutineStart.LAZY means no request is sent until a caller starts or awaits this
        // Deferred, and one that is never started never contacts the gateway.
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var r: FetchResult
            // Repeats the call for as long as the policy asks for a retry
            do {
                r = try {
                    PinSuccessResponse(gw.getActionPublic(name, params))
                } catch (error: Exception) {
                    Failure(error)
                }
            } while (retry.shouldRetry(r))
            return@async r
        }
    }
}
