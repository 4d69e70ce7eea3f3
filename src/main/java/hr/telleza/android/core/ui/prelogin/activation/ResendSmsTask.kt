/*
 * Sends the register request again for the stored identification code. Success applies the new
 * activation result without updating fallbackTimeoutSeconds, and failure sets attemptsLeft to
 * zero. No loading or request state is published.
 */
package hr.telleza.android.core.ui.prelogin.activation

import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import hr.fenlevik.mobile.smap.services.activation.android.initRegisterRequest
import gd.Failure
import hr.fenlevik.mobile.smap.services.activation.android.model.Init2PhaseActivationResult
import gd.PinSuccessResponse

internal suspend fun ActivationViewModel.resendSmsTask() {
    val resendInitRegister = initRegisterRequest(app, identificationCode.get()!!)

    val result = resendInitRegister().await()

    if (result is PinSuccessResponse) {
        applyActivationResult(result.value as Init2PhaseActivationResult)
    } else if (result is Failure) {
        attemptsLeft.set(0)
    }
}
