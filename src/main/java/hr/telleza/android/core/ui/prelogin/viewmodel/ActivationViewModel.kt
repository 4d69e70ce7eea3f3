package hr.telleza.android.core.ui.prelogin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cache.CacheProvider
import hr.telleza.android.core.ui.prelogin.activation.AbstractActivationViewModel
import hr.telleza.android.core.ui.prelogin.activation.activateTokenTask
import hr.telleza.android.core.ui.prelogin.activation.initActivationTask
import hr.telleza.android.core.ui.prelogin.activation.resendSmsTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scopes.viewModelCoroutineScope

/**
 * The activation of a new device: the identification code (or its QR scan, [activation]) asks for the SMS code,
 * the SMS code and the chosen PIN activate the token.
 */
class ActivationViewModel(
    val activation: String?,
    application: Application,
    preferences: CacheProvider
) : AbstractActivationViewModel(application, preferences) {

    /** The identification code as it came sealed in the QR code, kept across restarts. */
    var encryptedActivationCode: String? = null

    /** State of the init2PhaseActivation request (loading, then its result). */
    val requestState = MutableLiveData<Any?>()
    val initFailed = MutableLiveData<Boolean>()
    val activationError = MutableLiveData<String?>()
    val navigationEvent = MutableLiveData<Any>()
    val engineState = MutableLiveData<Any>()

    override suspend fun activationResponse() = initActivationTask()

    override suspend fun sendForSms() = resendSmsTask()

    override fun completePinSetup() {
        viewModelCoroutineScope().launch(Dispatchers.Main) { activateTokenTask() }
    }
}
