package hr.telleza.android.core.ui.changepin

import androidx.lifecycle.viewModelScope
import envconfig.DefaultEnvironment
import hr.telleza.android.core.ui.utils.ErrorCodeUtils
import result.ActionResult
import pinchange.ChangePinFailure
import pinchange.ChangePinLoading
import pinchange.ChangePinSuccess

/**
 * Posts Loading first, then the token manager's answer: success, or the failure with the token's error code.
 */
internal suspend fun ChangePinViewModel.changePin() {
    changePinResult.postValue(ChangePinLoading)
    (app.authManager.changeTokenPinAsync(
        DefaultEnvironment.AUTH_SCOPE,
        oldPin,
        newPin,
        viewModelScope
    ).await() as ActionResult).apply {
        val success = value
        val failure = error?.let(ErrorCodeUtils::toClientException)

        when {
            // Success wins when both halves are set.
            success != null -> changePinResult.postValue(ChangePinSuccess)
            failure != null -> changePinResult.postValue(ChangePinFailure(failure))
        }
    }
}
