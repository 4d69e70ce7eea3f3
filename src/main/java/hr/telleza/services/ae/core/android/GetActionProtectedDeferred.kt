/*
 * Wraps the gateway's getActionProtected call, which takes a plain list of params, in a lazy IO
 * coroutine that returns a FetchResult. Each invoke resolves the client under the
 * "getActionProtected" key and the retry policy on the calling thread. It then returns a new
 * Deferred that stays idle until started or awaited.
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

class GetActionProtectedDeferred(
    private val screen: ComponentHost,
    private val name: String,
    private val params: List<Any>,
    private val scope: CoroutineScope,
) : () -> Deferred<FetchResult> {
    override fun invoke(): Deferred<FetchResult> {
        // ComponentHost is an import alias for CoreUiApplication, so this cast names the same type
        // the parameter already has.
        val app = (screen as CoreUiApplication)
        val gw = app.getClient(ActionGateway::class, "getActionProtected")
        val retry = CodecUtils.resolveAuthCredential(app, "setup", "method")
        return scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var r: FetchResult
            // Repeats the call for as long as the policy asks for a retry
            do {
                r = try {
                    PinSuccessResponse(gw.getActionProtected(name, params))
                } catch (error: Exception) {
                    Failure(error)
                }
            } while (retry.shouldRetry(r))
            return@async r
        }
    }
}
