package hr.telleza.android.core.ui.prelogin.viewmodel

import timers.PinTimer
import android.app.Application
import android.util.Base64
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import cache.CacheProvider
import gd.PinLoadingResponse
import hr.telleza.android.core.ui.prelogin.activation.AbstractActivationViewModel
import java.security.SecureRandom
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import envconfig.DefaultEnvironment
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import scopes.KoinScopes
import scopes.viewModelCoroutineScope
import tokenargs.EnableArgs
import app.util.ObservableData
import gd.Failure
import gd.PinSuccessResponse
import holders.EmptyHolder
import hr.telleza.android.core.ui.prelogin.activation.storeActivation
import hr.telleza.android.core.ui.utils.ErrorCodeUtils
import hr.telleza.services.ae.core.android.AEClientFactory
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionNavigateProtected
import result.ActionResult
import result.ActivationResult
import result.ErrorResult
import result.Loading

class RecoveryViewModel(application: Application, preferences: CacheProvider) :
    AbstractActivationViewModel(application, preferences) {

    /** The user ID entered on the first screen. */
    val userId: ObservableField<String> = ObservableField("")
    val recoveryCode: ObservableField<String> = ObservableField("")

    val progress = ObservableData<Any>()
    val recoverySent = ObservableData<Any>()
    val message = MutableLiveData<SMAPClientException?>()

    /** The user ID screen's Next is enabled (a user ID is typed). */
    val nextEnabled = ObservableData(false)

    /** The user ID screen's text, on every edit: it is the user ID, and Next is enabled while one is typed. */
    fun setEnabled(text: String) {
        userId.set(text.trim())
        nextEnabled.value = text.isNotBlank()
    }

    /** The SMS screen's "contact the bank" text. */
    val contactTheBankLabel = ObservableData<CharSequence>()

    /** The done screen's finish: [Loading], then [ActionResult] with the action that goes on, or [ErrorResult]. */
    val actionResultEvent = ObservableData<ActivationResult>()

    /** Sets the error shown on the user ID screen (null: none). */
    fun postMessage(error: SMAPClientException?) = message.postValue(error)

    val codeVisible = ObservableData(false)
    val codeEnabled = ObservableData(false)
    val codeCounter: ObservableData<Any> = ObservableData()
    val forgotRecoveryCodeTimer = PinTimer(RecoveryCodeTimerCallback(this))

    /** The last recovery request (key, sealed recovery code, sealed esid), sent again to resend the SMS. */
    internal var lastRecovery: Triple<String, String, String>? = null

    /** A fresh AES-256 key and GCM nonce for sealing the recovery request. */
    private fun keyData(): ByteArray = ByteArray(44).also { SecureRandom().nextBytes(it) }

    fun initRecovery(esid: EmptyHolder) {
        recoverySent.update(PinLoadingResponse)

        val (activationCode, key, cipher) = KoinScopes.createKeyMaterial(keyData())

        val c = Cipher.getInstance("AES/GCM/NoPadding")
        c.init(Cipher.ENCRYPT_MODE, key, cipher)

        val aesEsid = c.doFinal(EmptyHolder.toBytes(esid))
        val encryptedEsid = Base64.encodeToString(aesEsid, Base64.NO_WRAP)

        val c2 = Cipher.getInstance("AES/GCM/NoPadding")
        c2.init(Cipher.ENCRYPT_MODE, key, cipher)

        val aesRecoveryCode = c2.doFinal(recoveryCode.get()!!.toString().trim().toByteArray())
        val encryptedRecoveryCode = Base64.encodeToString(aesRecoveryCode, Base64.NO_WRAP)

        viewModelCoroutineScope().launch(Dispatchers.Main) {
            sendRecovery(this@RecoveryViewModel, activationCode, encryptedRecoveryCode, encryptedEsid)
        }
    }

    override fun completePinSetup() {
        pinRepeatError.update(null)
        pinMismatchError.update(false)

        activateToken()
    }

    /** Resends the SMS: the last recovery request goes again. */
    override suspend fun sendForSms() {
        lastRecovery?.let { (key, code, esid) -> sendRecovery(this, key, code, esid) }
    }

    /** The recovered token is activated with the identification code, the SMS code and the new PIN. */
    override suspend fun activationResponse() {
        tokenState.value = app.authManager.activateAndLoadAsync(
            DefaultEnvironment.AUTH_SCOPE,
            EmptyHolder.copyOf(confirmedPin),
            EmptyHolder.valueOf(identificationCode.get() + activationCode.get()),
            viewModelCoroutineScope()
        ).await()
    }

    /**
     * The new PIN was confirmed: the recovered token is activated with it, becomes the app's token and the PIN
     * screens go on to the done screen ([activateClickEvent] success), or back to the SMS step when it is refused.
     */
    override suspend fun tokenActivated() {
        activationResponse()
        val result = tokenState.value as ActionResult
        val token = result.value
        if (token != null) {
            app.storeActivation(token)
            super.tokenActivated()
            activateClickEvent.value = PinSuccessResponse(token)
        } else {
            val error = result.error
            activateClickEvent.value = Failure(error as? Exception ?: Exception(error))
        }
    }

    /**
     * The done screen's finish: biometric unlock is switched on when chosen; then the user, whose recovered token
     * is open, is logged in: the home screen (as [LoginViewModel] loads it) opens through a navigation to it.
     */
    fun completeActivation() {
        actionResultEvent.value = Loading
        viewModelCoroutineScope().launch(Dispatchers.Main) {
            if (biometricsEnabled.value == true) {
                val error = app.authManager.biometrics?.enableBiometricsAsync(EnableArgs(), viewModelCoroutineScope())?.await()?.error
                if (error != null) {
                    actionResultEvent.value = ErrorResult(ErrorCodeUtils.toClientException(error))
                    return@launch
                }
            }
            actionResultEvent.value = when (val home = AEClientFactory.createRequest(app, LoginViewModel.HOME_ROUTE, emptyList())().await()) {
                is PinSuccessResponse -> ActionResult(value = ActionNavigateProtected().apply {
                    tag = LoginViewModel.HOME_ROUTE
                    screenManager = home.value as AEScreenManager
                })
                is Failure -> ErrorResult(app.uiHelper.toClientException(home.exception, app))
                else -> return@launch
            }
        }
    }

    /** Switches biometric unlock on for the token; [onError] runs when that fails. */
    suspend fun enableBiometrics(onError: () -> Unit) {
        val error = app.authManager.biometrics?.enableBiometricsAsync(EnableArgs(), viewModelCoroutineScope())?.await()?.error
        if (error == null) biometricsEnabled.value = true else onError()
    }
}
