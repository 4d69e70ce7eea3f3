/*
 * Builds a lazily started coroutine that sends setupRecoverCode with the key id and symmetric key,
 * and reports success or failure as a FetchResult. Client and credential lookups run when invoke
 * is called. The request runs on Dispatchers.IO once the Deferred is started or awaited, and is
 * retried while auth.shouldRetry agrees.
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

class SetupRecoverCodeAsync(
    private val context: ComponentHost,
    private val keyId: String,
    private val symmetricKey: String,
    private val CouroutineScope: CoroutineScope
) : () -> Deferred<FetchResult> {

    private val timeout = "1000000"

    override fun invoke(): Deferred<FetchResult> {
        val checkerPinContext = context as CoreUiApplication
        val service = checkerPinContext.getClient(
            ActivationService::class,
            "setupRecoverCode"
        )
        val auth = CodecUtils.resolveAuthCredential(checkerPinContext, "setup", "method")
        return CouroutineScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            var response: FetchResult
            do {
                response = try {
                    (service as ActivationServiceClient).setupRecoverCode(timeout, keyId, symmetricKey)
                    // The call's return value is discarded. Success carries only Unit, so callers
                    // learn just that no exception was thrown.
                    PinSuccessResponse(Unit)
                } catch (e: Exception) {
                    Failure(e)
                }
            } while (auth.shouldRetry(response))
            response
        }
    }

}
