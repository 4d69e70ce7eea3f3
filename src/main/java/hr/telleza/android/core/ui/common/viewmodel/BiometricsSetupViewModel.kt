package hr.telleza.android.core.ui.common.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.pin.PinViewModel
import holders.EmptyHolder
import hr.fenlevik.mobile.smap.services.authentication.android.model.AuthenticationResult
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.core.ui.utils.ErrorCodeUtils
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.android.kommons.storage.PreferenceStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remoting.ProtocolHeaders
import result.ActionResult
import result.ErrorResult
import result.Loading
import tokenargs.EnableArgs
import tokenargs.LoadArgs

/**
 * The PIN dialogs that turn biometric login on or off and that authorise a recovery-code reset: the PIN (or the
 * biometric prompt) opens the token, and the login's value is the backend session the calls then run under.
 */
class BiometricsSetupViewModel(application: Application) : PinViewModel(application) {

    /** Whether the dialog is on screen (from its resume until its view is destroyed). */
    var isVisible = false

    override fun handleResult(result: EmptyHolder) {
        countdownTimer.cancel()
        completeLogin(result = result, type = LoginType.banking)
    }

    /** Opens the token with the biometric prompt when [showPrompt], then logs in; without it the PIN is awaited. */
    fun login(loginType: LoginType, showPrompt: Boolean) {
        val biometrics = app.authManager.biometrics
        if (!showPrompt || biometrics == null) return
        viewModelScope.launch(Dispatchers.Main) {
            doLogin.value = Loading
            val error = biometrics.loadTokenWithBiometricsAsync(LoadArgs(), viewModelScope).await().error
            if (error != null) {
                doLogin.value = ErrorResult(ErrorCodeUtils.toClientException(error))
                return@launch
            }
            onStart?.invoke()
            startLogin(loginType)
        }
    }

    /**
     * The session the protocol handler holds is the login's value; with none open, the handshake opens one (with
     * the OTP of the token the PIN opened).
     */
    override suspend fun performLogin() {
        doLogin.value = withContext(Dispatchers.IO) {
            val headers = ProtocolHeaders()
            try {
                app.getProtocolHandler().addSessionHeaders(headers, "authenticate")
                val session = headers.getHeader("sessionID").orEmpty()
                ActionResult(value = AuthenticationResult().apply { authId = session })
            } catch (e: SMAPClientException) {
                ErrorResult(e)
            }
        }
    }

    /** Turns biometric login (and payment signing) on or off; turning it on lets the token open with biometrics. */
    fun enableBiometrics(enable: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            val error = if (enable) app.authManager.biometrics?.enableBiometricsAsync(EnableArgs(), viewModelScope)?.await()?.error else null
            if (error != null) {
                doLogin.value = ErrorResult(ErrorCodeUtils.toClientException(error))
                return@launch
            }
            (app.storage as PreferenceStorage).edit()
                .putString("biometrics/login", enable.toString())
                .putString("biometrics/payment", enable.toString())
                .apply()
            result.value = enable
            // The PIN dialog completes on this second result of the login.
            doLogin.value = ActionResult(value = enable)
        }
    }
}
