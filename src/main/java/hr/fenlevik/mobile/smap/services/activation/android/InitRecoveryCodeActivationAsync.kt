/*
 * Builds a lazily started coroutine that calls initRecoveryCodeActivation with the old key id,
 * symmetric key and recovery code, and returns a FetchResult. The client and the "setup" auth
 * credential are looked up when invoke runs. The call runs on Dispatchers.IO once the Deferred is
 * started or awaited, and repeats while auth.shouldRetry asks for it.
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

class InitRecoveryCodeActivationAsync(
    private val context: ComponentHost,
    private val oldKeyId: String,
    private val symmetricKey: String,
    private val recoveryCode: String,
    private val CouroutineScope: CoroutineScope
) : () -> Deferred<FetchResult> {

    /**
     * This fixed string is sent unchanged as the first argument on every attempt.
     */
    private val timeout = "1000000"

    override fun invoke(): Deferred<FetchResult> {
        val checkerPinContext = context as CoreUiApplication
        val service = checkerPinContext.getClient(
            ActivationService::class,
            "initRecoveryCodeActivation"
        )
        val auth = CodecUtils.resolveAuthCredential(checkerPinContext, "setup", "method")
        return CouroutineScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var response: FetchResult
            do {
                // Any Exception, including a ClassCastException from the client cast, is caught
                // and turned into Failure, so the retry check always receives a result to judge.
                response = try {
                    PinSuccessResponse(
                        (service as ActivationServiceClient).initRecoveryCodeActivation(
                            timeout,
                            oldKeyId,
                            symmetricKey,
                            recoveryCode
                        )
                    )
                } catch (e: Exception) {
                    Failure(e)
                }
            } while (auth.shouldRetry(response))
            response
        }
    }

}
