/*
 * Unlocks the token behind a biometric prompt and only then starts the PIN change. If unlocking
 * returns an error, it is posted to clientError and no change is attempted.
 */
package hr.telleza.android.core.ui.changepin

import androidx.lifecycle.viewModelScope
import biometric.BiometricPromptInfo
import hr.telleza.android.core.ui.utils.BiometricUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pinchange.ChangePinLoading
import rs.telleza.android.ae.adriatic.R

internal suspend fun ChangePinViewModel.unlockTokenWithBiometrics() {
    val cancelButton = app.getString(R.string.common__btn_cancel)
    // The prompt title is the application's label
    val appLabel = app.applicationInfo.loadLabel(app.packageManager).toString()
    val description = app.getString(R.string.common__biometric_description)
    val promptInfo = BiometricPromptInfo(appLabel, description, cancelButton)
    BiometricUtils.unlockToken(app, promptInfo, viewModelScope) {
        changePinResult.postValue(ChangePinLoading)
    }.apply {
        // A non-null second element means unlocking failed; returning here skips changePin.
        second?.let { error ->
            clientError.postValue(error)
            return
        }
    }

    // changePin runs in a new main-thread coroutine in viewModelScope, so this function does not
    // wait for it, and the work is cancelled with the view model.
    viewModelScope.launch(Dispatchers.Main) {
        changePin()
    }
}
