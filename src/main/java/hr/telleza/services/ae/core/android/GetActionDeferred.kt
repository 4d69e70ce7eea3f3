/*
 * Runs the gateway's getAction call for a name and key-value params inside a lazily started
 * coroutine and hands back its FetchResult. The client and the retry policy are looked up when
 * invoke is called. The network call waits until the returned Deferred is started or awaited, then
 * runs on Dispatchers.IO.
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

class GetActionDeferred(
    private val screen: ComponentHost,
    private val name: String,
    private val params: KeyValueList,
    private val scope: CoroutineScope,
) : () -> Deferred<FetchResult> {
    override fun invoke(): Deferred<FetchResult> {
        val app = (screen as CoreUiApplication)
        val gw = app.getClient(ActionGateway::class, "getAction")
        val retry = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var r: FetchResult
            // Repeats the call for as long as the policy asks for a retry
            do {
                // Any Exception becomes a Failure, so the Deferred itself completes normally and
                // callers must inspect the FetchResult type instead of catching.
                r = try {
                    PinSuccessResponse(gw.getAction(name, params))
                } catch (error: Exception) {
                    Failure(error)
                }
            } while (retry.shouldRetry(r))
            return@async r
        }
    }
}
