/*
 * Enables biometric login with the current PIN through BiometricUtils.createDeferred, launched in
 * GlobalScope with a callback that sets engineState to Loading. On success it sets the biometric
 * preference and a payment biometrics flag, then shows the banking login type. Otherwise
 * engineState holds the error and its code is passed to failure.
 */
package hr.telleza.android.core.ui.prelogin.activation

import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import androidx.core.content.edit
import hr.telleza.android.kommons.storage.PreferenceStorage
import result.ErrorResult
import result.Loading
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.core.ui.utils.BiometricUtils
import kotlinx.coroutines.GlobalScope

internal suspend fun ActivationViewModel.enableBiometricsTask(failure: (Int) -> Unit) {
    val methodResult = BiometricUtils.createDeferred(app, pin, GlobalScope) {
        engineState.value = Loading
    }.await()

    val error = methodResult.error
    if (error == null) {
        preferences.isBiometricEnabled = true
        // Biometrics are also enabled for payments
        (preferences.cache.get() as PreferenceStorage).edit {
            // The flag is stored as the string "true", not as a boolean.
            putString("biometrics/payment", true.toString())
        }
        showLoginType(LoginType.banking)
    } else {
        engineState.value = ErrorResult(error)
        failure(error.code)
    }
}
