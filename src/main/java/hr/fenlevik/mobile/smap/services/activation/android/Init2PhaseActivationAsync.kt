/*
 * Builds a lazily started coroutine that calls init2PhaseActivation with an external activation
 * code and wraps the outcome as a FetchResult. The client and the "setup" auth credential are
 * looked up when invoke runs, on the caller's thread. The call itself runs on Dispatchers.IO only
 * once the Deferred is started or awaited.
 */
package hr.fenlevik.mobile.smap.services.activation.android

import common.util.CodecUtils
import gd.Failure
import gd.FetchResult
import gd.PinSuccessResponse
import hr.telleza.android.core.ui.CoreUiApplication
import activation.ActivationClient as ActivationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import hr.telleza.android.core.ui.CoreUiApplication as ComponentHost

class Init2PhaseActivationAsync(
    private val context: ComponentHost,
    private val externalActivationCode: String,
    private val CouroutineScope: CoroutineScope
) : () -> Deferred<FetchResult> {

    override fun invoke(): Deferred<FetchResult> {
        val checkerPinContext = context as CoreUiApplication
        val service = checkerPinContext.getClient(
            ActivationService::class,
            "init2PhaseActivation"
        )
        val auth = CodecUtils.resolveAuthCredential(checkerPinContext, "setup", "method")
        return CouroutineScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var response: FetchResult
            // A thrown exception becomes Failure instead of escaping, and the call repeats while
            // auth.shouldRetry accepts the latest result. The cast sits inside the try, so a wrong
            // client type also ends as Failure.
            do {
                response = try {
                    PinSuccessResponse((service as ActivationServiceClient).init2PhaseActivation(externalActivationCode))
                } catch (e: Exception) {
                    Failure(e)
                }
            } while (auth.shouldRetry(response))
            response
        }
    }

}
