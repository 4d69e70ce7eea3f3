/*
 * Builds a deferred, argument-free call to getPreloginData that runs on Dispatchers.IO only once
 * started. The client and AuthCredential are resolved eagerly in invoke, and the call itself sits
 * in a retry loop governed by the credential.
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

internal class GetPreloginDataLambda(
    private val uiContext: ComponentHost,
    private val scope: CoroutineScope
) : () -> Deferred<FetchResult> {


    override operator fun invoke(): Deferred<FetchResult> {
        val application = uiContext as CoreUiApplication
        val aECoreUIService = application.getClient(AECoreUIService::class, "getPreloginData")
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
                        // A successful response is wrapped in PinSuccessResponse, and any
                        // Exception from the call is caught and kept as Failure so shouldRetry can
                        // inspect it.
                        PinSuccessResponse(aECoreUIService.getPreloginData())
                    } catch (e: Exception) {
                        Failure(e)
                    }
                } while (authCredential.shouldRetry(result))

                // Whatever the final attempt produced, success or failure, completes the Deferred.
                result
            }
        }
    }
}
