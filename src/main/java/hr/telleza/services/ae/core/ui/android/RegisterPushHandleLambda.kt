/*
 * Registers a push token with the remote service from a lazily started IO coroutine. invoke
 * fetches the client and an AuthCredential immediately, and the returned Deferred repeats the
 * registration until shouldRetry declines the latest result.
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

internal class RegisterPushHandleLambda(
    private val uiContext: ComponentHost,
    private val pushToken: String,
    private val scope: CoroutineScope
) : () -> Deferred<FetchResult> {


    override operator fun invoke(): Deferred<FetchResult> {
        val application = uiContext as CoreUiApplication
        val aECoreUIService = application.getClient(AECoreUIService::class, "registerPushHandle")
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
                        // The call's return value is not used; reaching the next line without an
                        // exception is what counts as success.
                        aECoreUIService.registerPushHandle(pushToken)
                        // Success carries Unit, so callers can tell completion from Failure but
                        // receive no data.
                        PinSuccessResponse(Unit)
                    } catch (e: Exception) {
                        Failure(e)
                    }
                } while (authCredential.shouldRetry(result))

                result
            }
        }
    }
}
