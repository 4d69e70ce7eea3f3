/*
 * Packages a chart-data request as a lazily started coroutine on Dispatchers.IO. invoke resolves a
 * service client and an AuthCredential on the caller's thread, then returns a Deferred whose body
 * calls getChartData, wraps a return value in PinSuccessResponse or a thrown Exception in Failure,
 * and repeats while shouldRetry accepts the result.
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

internal class GetChartDataLambda(
    private val uiContext: ComponentHost,
    private val chartName: String, private val points: List<Any?>,
    private val scope: CoroutineScope
) : () -> Deferred<FetchResult> {


    override operator fun invoke(): Deferred<FetchResult> {
        val application = uiContext as CoreUiApplication
        val aECoreUIService = application.getClient(AECoreUIService::class, "getChartData")
        val authCredential: AuthCredential = CodecUtils.resolveAuthCredential(
            application,
            "setup",
            "method"
        )

        // With LAZY start nothing is sent until the caller starts, awaits or joins the returned
        // Deferred, and each invoke builds a new one.
        return scope.async(context = Dispatchers.IO, start = CoroutineStart.LAZY) {
            let {

                var result: FetchResult
                do {
                    result = try {
                        PinSuccessResponse(aECoreUIService.getChartData(chartName, points))
                    } catch (e: Exception) {
                        Failure(e)
                    }
                } while (authCredential.shouldRetry(result))

                result
            }
        }
    }
}
