package hr.telleza.android.core.ui.prelogin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.util.ObservableData
import biometrics.BiometricsManager
import gd.Failure
import gd.PinSuccessResponse
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.core.ui.utils.BiometricUtils
import hr.telleza.services.ae.core.android.AEClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.ActionResult
import result.ErrorResult
import result.Loading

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

    /** Hands [resultIntent] the device's biometric status when biometric login is on and asked for. */
    fun validateBiometrics(loginType: LoginType, isViaBiometrics: Boolean, resultIntent: (Any?) -> Unit) {
        this.loginType = loginType
        val status = if (isViaBiometrics && biometricsEnabled()) app.biometrics.getBiometricStatus(app)
        else BiometricsManager.STATUS_UNAVAILABLE
        if (isViaBiometrics && status != BiometricsManager.STATUS_READY && biometricsEnabled()) biometricsLockout.value = Unit
        resultIntent(status)
    }

    /**
     * The opened token logs in: the answer is the home screen (route [HOME_ROUTE]) of the session it opens. The
     * pre-login session (opened without an OTP) is dropped first, as logout does, so the login's is opened with the
     * token's OTP.
     */
    override suspend fun performLogin() {
        withContext(Dispatchers.IO) { app.getProtocolHandler().removeCredentials() }
        doLogin.value = when (val result = AEClientFactory.createRequest(app, HOME_ROUTE, emptyList())().await()) {
            is PinSuccessResponse -> ActionResult(value = result.value)
            is Failure -> ErrorResult(app.uiHelper.toClientException(result.exception, app))
            else -> return
        }
    }

    /** The keypad's biometrics key: the device's biometrics open the token, then the login goes on. */
    fun loginWithBiometrics() {
        viewModelScope.launch {
            val error = BiometricUtils.runWithBiometric(app, scope = viewModelScope) { doLogin.value = Loading }.error
            if (error != null) {
                doLogin.value = ErrorResult(error)
                return@launch
            }
            startLogin(loginType)
        }
    }

    companion object {
        const val HOME_ROUTE = "home"
    }
}
