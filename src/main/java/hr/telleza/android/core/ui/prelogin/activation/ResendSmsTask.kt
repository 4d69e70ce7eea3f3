package hr.telleza.android.core.ui.prelogin.activation

import hr.fenlevik.mobile.smap.services.activation.android.initRegisterRequest
import results.Failure
import results.PinSuccessResponse

internal suspend fun ActivationViewModel.resendSmsTask() {
    val resendInitRegister = initRegisterRequest(app, identificationCode.get()!!)

    val result = resendInitRegister().await()

    if (result is PinSuccessResponse) {
        applyActivationResult(result.data)
    } else if (result is Failure) {
        // Any failed resend leaves no attempts. The fallback timeout is not updated here.
        attemptsLeft.set(0)
    }
}
