/*
 * Runs a remote POI-details lookup for one poiId inside a lazily started coroutine on
 * Dispatchers.IO. The client and AuthCredential are resolved when invoke is called, while the
 * network call waits until the Deferred is started.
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

internal class GetPoiDetailsLambda(
    private val uiContext: ComponentHost,
    private val poiId: String,
    private val scope: CoroutineScope
) : () -> Deferred<FetchResult> {


    override operator fun invoke(): Deferred<FetchResult> {
        val application = uiContext as CoreUiApplication
        val aECoreUIService = application.getClient(AECoreUIService::class, "getPOIDetails")
        val authCredential: AuthCredential = CodecUtils.resolveAuthCredential(
            application,
            "setup",
            "method"
        )

        return scope.async(context = Dispatchers.IO, start = CoroutineStart.LAZY) {
            let {

                var result: FetchResult
                do {
                    // A normal return becomes PinSuccessResponse and any Exception becomes
                    // Failure, so the Deferred completes with a value rather than failing on
                    // these.
                    result = try {
                        PinSuccessResponse(aECoreUIService.getPOIDetails(poiId))
                    } catch (e: Exception) {
                        Failure(e)
                    }
                } while (authCredential.shouldRetry(result))

                result
            }
        }
    }
}
