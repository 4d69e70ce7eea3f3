package hr.telleza.android.core.ui.prelogin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.util.ObservableData
import biometrics.BiometricsManager
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.core.ui.utils.UiHelper
import result.ErrorResult

/**
 * The login dialog's model: the keypad's PIN opens the token and logs in ([completeLogin], its answer in
 * [doLogin]); biometric login is checked by [validateBiometrics].
 */
class LoginViewModel(application: Application) : TokenViewModel(application) {

    /** What the login is for; the dialog sets it before the keypad is used. */
    var loginType = LoginType.banking

    val loading = ObservableData(false)

    val forgotPinClick = ObservableData<Unit>()

    /** After a failed attempt the keypad offers "forgot PIN". */
    val showForgotPin = doLogin.map { it is ErrorResult }

    /** What the last failed attempt shows under the PIN. */
    val errorMessage = doLogin.map { errorInfo()?.message }

    val showBiometricLockoutDialog = MutableLiveData<String?>()

    /** Biometric login is on but the device cannot authenticate with biometrics now. */
    val biometricsLockout = ObservableData<Unit>()

    fun biometricsEnabled() = app.cryptoManager.isBiometricEnabled

    /** The last attempt's error as the dialog shows it, null when it did not fail. */
    fun errorInfo() = (doLogin.value as? ErrorResult)?.let { UiHelper.getErrorInfo(it.exception, app) }

    /** Hands [resultIntent] the device's biometric status when biometric login is on and asked for. */
    fun validateBiometrics(loginType: LoginType, isViaBiometrics: Boolean, resultIntent: (Any?) -> Unit) {
        this.loginType = loginType
        val status = if (isViaBiometrics && biometricsEnabled()) app.biometrics.getBiometricStatus(app)
        else BiometricsManager.STATUS_UNAVAILABLE
        if (status != BiometricsManager.STATUS_READY && biometricsEnabled()) biometricsLockout.value = Unit
        resultIntent(status)
    }
}
