/*
 * Fetches POIs for the poiIds list through AECoreUIService, deferring the work into a lazy IO
 * coroutine. invoke obtains the getPOIs client and an AuthCredential up front, and the coroutine
 * then loops, wrapping each attempt as PinSuccessResponse or Failure.
 */
package hr.telleza.services.ae.core.ui.android

import common.util.CodecUtils
import ge.AECoreUIService
import gd.Failure
import gd.FetchResult
import gd.PinSuccessResponse
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.kommons.remoting.protocol.auth.AuthCredential
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import hr.telleza.android.core.ui.CoreUiApplication as ComponentHost

internal class GetPoisLambda(
    private val uiContext: ComponentHost,
    private val poiIds: List<Any?>,
    private val scope: CoroutineScope
) : () -> Deferred<FetchResult> {


    override operator fun invoke(): Deferred<FetchResult> {
        val application = uiContext as CoreUiApplication
        val aECoreUIService = application.getClient(AECoreUIService::class, "getPOIs")
        // The credential is resolved before the coroutine exists, so an exception thrown here
        // reaches the caller of invoke instead of becoming Failure.
        val authCredential: AuthCredential = CodecUtils.resolveAuthCredential(
            application,
            "setup",
            "method"
        )

        return scope.async(context = Dispatchers.IO, start = CoroutineStart.LAZY) {
            let {

                var result: FetchResult
                do {
                    result = try {
                        PinSuccessResponse(aECoreUIService.getPOIs(poiIds))
                    } catch (e: Exception) {
                        Failure(e)
                    }
                } while (authCredential.shouldRetry(result))

                result
            }
        }
    }
}
