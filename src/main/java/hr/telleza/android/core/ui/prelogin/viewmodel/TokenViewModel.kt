package hr.telleza.android.core.ui.prelogin.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import biometrics.BiometricsManager
import hr.telleza.android.core.ui.utils.BiometricUtils
import hr.telleza.android.core.ui.utils.ErrorCodeUtils
import app.util.ObservableData
import contexts.AuthMethod
import envconfig.DefaultEnvironment
import holders.EmptyHolder
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.services.ae.core.android.model.ActionDisable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.ActionResult
import result.ErrorResult
import hr.telleza.android.core.ui.utils.UiHelper
import result.Loading

/**
 * Base of the view models that unlock the user's token (login, PIN dialogs, activation, recovery, change PIN,
 * mToken). The token is opened through the application's token manager ([CoreUiApplication.authManager]).
 */
abstract class TokenViewModel(application: Application) : AndroidViewModel(application) {

    val app: CoreUiApplication
        get() = getApplication()

    fun coreApp(): CoreUiApplication = getApplication()

    fun coreUiApplication(): CoreUiApplication = getApplication()

    /** State of the screen's token operation ([Loading] while it runs). */
    val uiState = MutableLiveData<Any?>()

    /** A login: [Loading], then [ActionResult] with the login's value or [ErrorResult]. */
    val doLogin = ObservableData<Any>()

    /** The last attempt's error as the PIN dialog or keypad shows it, null when it did not fail. */
    fun errorInfo() = (doLogin.value as? ErrorResult)?.let { UiHelper.getErrorInfo(it.exception, app) }

    /** What the action run after the unlock returned. */
    val result = ObservableData<Any?>()

    val changePinResult = MutableLiveData<Any>()

    val clientError = MutableLiveData<SMAPClientException>()

    /** Runs when the token has been unlocked, before the login or action goes on. */
    var onStart: (() -> Unit)? = null

    /**
     * Opens the token with the device's biometrics ([useBiometric]) for the login of [type]; [onStatus] gets
     * BiometricsManager.STATUS_READY when the token was opened, else the error's code.
     */
    fun login(type: LoginType, useBiometric: Boolean, onStatus: (Int) -> Unit) {
        viewModelScope.launch {
            val error = if (useBiometric) BiometricUtils.runWithBiometric(app, scope = viewModelScope) { doLogin.value = Loading }.error
            else SMAPClientException(1001, "Biometrics are not used")
            onStatus(error?.code ?: BiometricsManager.STATUS_READY)
        }
    }

    /** Goes on with the login of [type] once the token is open: a token login answers [ActionDisable] (the token screen). */
    open suspend fun startLogin(type: LoginType) {
        if (type == LoginType.token) doLogin.value = ActionResult(value = ActionDisable()) else performLogin()
    }

    /** The login's answer: the unlocked token's result. */
    open suspend fun performLogin() {
        doLogin.value = ActionResult(value = app.tokenSession)
    }

    /**
     * Opens the token with [result] (the entered PIN), then runs [actionJob] when one is given (its value goes to
     * [result] and [doLogin]), else goes on with the login of [type].
     */
    fun completeLogin(result: EmptyHolder, type: LoginType, actionJob: (() -> Any?)? = null) {
        viewModelScope.launch(Dispatchers.Main) {
            doLogin.value = Loading
            val unlocked = app.authManager.loadTokenAsync(DefaultEnvironment.AUTH_SCOPE, result, viewModelScope).await()
            val error = (unlocked as? ActionResult)?.error
            if (error != null) {
                doLogin.value = ErrorResult(ErrorCodeUtils.toClientException(error))
                return@launch
            }
            // The opened token is the session's from now on.
            ((unlocked as? ActionResult)?.value as? AuthMethod)?.let { app.tokenSession = it }
            onStart?.invoke()
            if (actionJob == null) {
                startLogin(type)
            } else {
                val value = withContext(Dispatchers.IO) { actionJob() }
                this@TokenViewModel.result.value = value
                doLogin.value = ActionResult(value = value)
            }
        }
    }
}
