package hr.telleza.android.core.ui.prelogin.viewmodel

import timers.PinTimer
import android.app.Application
import android.util.Base64
import androidx.databinding.ObservableField
import androidx.lifecycle.k0_2
import cc.CacheProvider
import gd.PinLoadingResponse
import hr.telleza.android.core.ui.prelogin.activation.AbstractActivationViewModel
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import t8.ParcelHelper
import y6.KoinScopes
import app.util.ObservableData
import holders.EmptyHolder

class RecoveryViewModel(application: Application, preferences: CacheProvider) :
    AbstractActivationViewModel(application, preferences) {

    val recoveryCode: ObservableField<String> = ObservableField("")

    val progress = ObservableData<Any>()
    val recoverySent = ObservableData<Any>()
    val message = k0_2()

    val codeVisible = ObservableData(false)
    val codeEnabled = ObservableData(false)
    val codeCounter: ObservableData<Any> = ObservableData()
    val forgotRecoveryCodeTimer = PinTimer(RecoveryCodeTimerCallback(this))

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

        ParcelHelper.scope(this).launch(Dispatchers.Main) {
            sendRecovery(this@RecoveryViewModel, activationCode, encryptedRecoveryCode, encryptedEsid)
        }
    }

    override fun completePinSetup() {
        pinRepeatError.update(null)
        pinMismatchError.update(true)

        activateToken()
    }
}
