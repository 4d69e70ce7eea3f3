/*
 * Requests wallet push tokenization for cardId together with the cards list, running the remote
 * call in a lazy IO coroutine. invoke looks up the requestWalletPushTokenization client and an
 * AuthCredential before returning the Deferred, whose body retries while shouldRetry approves.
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

internal class RequestWalletPushTokenizationLambda(
    private val uiContext: ComponentHost,
    private val cardId: String, private val cards: List<Any?>,
    private val scope: CoroutineScope
) : () -> Deferred<FetchResult> {


    override operator fun invoke(): Deferred<FetchResult> {
        val application = uiContext as CoreUiApplication
        val aECoreUIService = application.getClient(AECoreUIService::class, "requestWalletPushTokenization")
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
                        // Both arguments come from the constructor and are sent unchanged on every
                        // attempt, and the response is wrapped as PinSuccessResponse.
                        PinSuccessResponse(aECoreUIService.requestWalletPushTokenization(cardId, cards))
                    } catch (e: Exception) {
                        // Catching Exception here keeps a failed attempt inside the loop, so the
                        // credential can decide whether another try follows.
                        Failure(e)
                    }
                } while (authCredential.shouldRetry(result))

                result
            }
        }
    }
}
