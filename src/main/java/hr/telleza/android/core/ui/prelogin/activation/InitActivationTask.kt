package hr.telleza.android.core.ui.prelogin.activation

import hr.fenlevik.mobile.smap.services.activation.android.initRegisterRequest
import results.Failure
import results.PinLoadingResponse
import results.PinSuccessResponse

internal suspend fun ActivationViewModel.initActivationTask() {
    requestState.n(PinLoadingResponse)
    val initRegister = initRegisterRequest(app, identificationCode.get()!!)

    val result = initRegister().await()

    // Busy is cleared before the outcome is checked, so it is reset on both success and failure.
    busy.set(false)

    if (result is PinSuccessResponse) {
        val resendSmsTimeout = result.data.resendSmsTimeout
        // The previous fallback timeout is kept when the response has none.
        if (resendSmsTimeout != null) {
            fallbackTimeoutSeconds = resendSmsTimeout
        }
        applyActivationResult(result.data)
    } else if (result is Failure) {
        errorMessage.r(result.error?.message)
        initFailed.r(true)
    }

    // The final state is published only after the view model holds the new result.
    requestState.n(result)
}
