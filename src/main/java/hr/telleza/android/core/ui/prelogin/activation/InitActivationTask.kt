/*
 * Sends the two-phase activation request for the entered identification code and publishes its
 * state. requestState shows loading until the awaited result is assigned at the end, after busy is
 * cleared. On success, any resend timeout becomes fallbackTimeoutSeconds and the result is
 * applied; on failure, errorMessage and initFailed are set.
 */
package hr.telleza.android.core.ui.prelogin.activation

import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import hr.fenlevik.mobile.smap.services.activation.android.initRegisterRequest
import gd.Failure
import hr.fenlevik.mobile.smap.services.activation.android.model.Init2PhaseActivationResult
import gd.PinLoadingResponse
import gd.PinSuccessResponse

internal suspend fun ActivationViewModel.initActivationTask() {
    requestState.value = PinLoadingResponse
    val initRegister = initRegisterRequest(app, identificationCode.get()!!)

    val result = initRegister().await()

    busy.value = false

    if (result is PinSuccessResponse) {
        val resendSmsTimeout = (result.value as Init2PhaseActivationResult).resendSmsTimeout
        // A null timeout leaves the earlier fallbackTimeoutSeconds unchanged.
        if (resendSmsTimeout != null) {
            fallbackTimeoutSeconds = resendSmsTimeout
        }
        applyActivationResult(result.value as Init2PhaseActivationResult)
    } else if (result is Failure) {
        errorMessage.value = result.exception.message
        initFailed.value = true
    }

    requestState.value = result
}
