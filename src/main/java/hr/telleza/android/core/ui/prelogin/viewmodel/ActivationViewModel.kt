package hr.telleza.android.core.ui.prelogin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.ObservableData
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

    /** The SMS step's arguments say the user has an active recovery code: its step is skipped. */
    var skipRecoveryStep = false

    /** The SMS step asked for its code once already (not again on every resume). */
    var smsRequested = false

    /** Each change of the SMS code: the submit button is enabled while a code is typed. */
    val onInputChanged: (String) -> Unit = { errorText.set(it.isNotEmpty()) }

    /** The SMS step's "contact the bank" link, shown when no resend is left. */
    val contactBankLabelClick = ObservableData<Boolean>()

    /** The PIN and recovery code step is done: the flow goes on. */
    val pinAndRecoveryCompleted = ObservableData<Boolean>()

    /** The flow renews the activation of a token this device had (no step progress, no recovery code step). */
    var isReactivation = false

    /** The PIN's confirmation matched: the recovery code step follows. */
    val pinConfirmedEvent = ObservableData<Boolean>()

    /** The recovery code entry's refusal (a string resource), null while there is none. */
    val recoveryRepeatError = ObservableData<Int>()

    /** The recovery code was entered once: its confirmation follows. */
    val recoveryCodeSetEvent = ObservableData<Boolean>()

    /**
     * The SMS step asks for its code: init2PhaseActivation already had the backend send it, so this starts the
     * countdown until it may be resent.
     */
    fun requestSms() {
        smsRequested = true
        startTimer()
    }

    override suspend fun activationResponse() = initActivationTask()

    override suspend fun sendForSms() = resendSmsTask()

    override fun completePinSetup() {
        viewModelCoroutineScope().launch(Dispatchers.Main) { activateTokenTask() }
    }
}
