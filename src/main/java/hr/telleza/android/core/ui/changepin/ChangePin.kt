package hr.telleza.android.core.ui.changepin

import androidx.lifecycle.viewModelScope
import pinchange.ChangePinFailure
import pinchange.ChangePinLoading
import pinchange.ChangePinSuccess

/**
 * Posts Loading first. If both halves of the result pair are null, nothing more is posted and
 * Loading stays.
 */
internal suspend fun ChangePinViewModel.changePin() {
    changePinResult.postValue(ChangePinLoading)
    app.authManager.requestPinChange(
        app.consentStrings.tokenKey,
        oldPin,
        newPin,
        viewModelScope
    ).await().apply {
        val success = first
        val failure = second

        when {
            // Success wins when both halves are set.
            success != null -> changePinResult.postValue(ChangePinSuccess)
            failure != null -> changePinResult.postValue(ChangePinFailure(failure))
        }
    }
}
