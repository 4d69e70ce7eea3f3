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
import holders.EmptyHolder

class RecoveryViewModel(application: Application, preferences: CacheProvider) :
    AbstractActivationViewModel(application, preferences) {

    /** The user ID entered on the first screen. */
    val userId: ObservableField<String> = ObservableField("")
    val recoveryCode: ObservableField<String> = ObservableField("")

    val progress = ObservableData<Any>()
    val recoverySent = ObservableData<Any>()
    val message = MutableLiveData<SMAPClientException?>()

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
        pinMismatchError.update(true)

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

    /** Switches biometric unlock on for the token; [onError] runs when that fails. */
    suspend fun enableBiometrics(onError: () -> Unit) {
        val error = app.authManager.biometrics?.enableBiometricsAsync(EnableArgs(), viewModelCoroutineScope())?.await()?.error
        if (error == null) biometricsEnabled.value = true else onError()
    }
}
