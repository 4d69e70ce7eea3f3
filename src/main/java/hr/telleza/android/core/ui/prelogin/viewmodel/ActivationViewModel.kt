package hr.telleza.android.core.ui.prelogin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import activation.ActivationClient
import app.util.ObservableData
import cache.CacheProvider
import envconfig.DefaultEnvironment
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.core.ui.prelogin.activation.enableBiometricsTask
import hr.telleza.android.core.ui.prelogin.viewmodel.LoginViewModel.Companion.HOME_ROUTE
import hr.telleza.services.ae.core.android.model.ActionNavigate
import result.ActionResult
import result.ActivationResult
import gd.PinLoadingResponse
import gd.PinSuccessResponse
import holders.EmptyHolder
import hr.fenlevik.mobile.smap.services.activation.android.ActivationServiceClient
import hr.telleza.android.core.ui.prelogin.activation.AbstractActivationViewModel
import hr.telleza.android.core.ui.prelogin.activation.activateTokenTask
import hr.telleza.android.core.ui.prelogin.activation.initActivationTask
import hr.telleza.android.core.ui.prelogin.activation.resendSmsTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rs.telleza.android.ae.adriatic.R
import scopes.viewModelCoroutineScope
import z.AEViewHelpers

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
    /** The done screen's completion: [result.Loading], then the action to run ([result.ActionResult]) or the error. */
    val engineState = MutableLiveData<ActivationResult>()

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

    /** The recovery code as first entered; EMPTY until then (its confirmation has to match it). */
    var recoveryCode: EmptyHolder = EmptyHolder.EMPTY

    /** Each entry on the recovery code keypads: the code, then its confirmation. */
    val onRecoveryCodeEntered: (EmptyHolder) -> Unit = { onRecoveryCodeEntered(it) }

    /** The recovery code step follows the PIN: the build offers it and this is a first activation. */
    private val hasRecoveryStep: Boolean
        get() = !isReactivation && app.resources.getBoolean(R.bool.has_recovery_code_option)

    /** The QR scan screen's torch is on. */
    val flashEnabled = ObservableData<Boolean>(false)

    /** The QR scan screen's code entry sheet is to open or close. */
    val toggleBottomSheet = ObservableData<Boolean>()

    /** A QR code was read: true when it holds an identification code. */
    val qrCodeScanned = ObservableData<Boolean>()

    /** The camera permission is wanted: the app's settings open. */
    val enableCameraPermission = ObservableData<Boolean>()

    /** "How do I get my codes?" was asked. */
    val howToGetRegistrationCodes = ObservableData<Boolean>()

    /** The scanned QR code ([activationCode]) is the identification code: the activation starts with it. */
    fun startActivation() {
        identificationCode.set(activationCode.get())
        initActivation()
    }

    /** Turns biometric unlock on for the activated token, then logs in; [onError] runs when it could not be turned on. */
    fun showEnableBiometricsDialog(onError: () -> Unit) {
        viewModelCoroutineScope().launch(Dispatchers.Main) { enableBiometricsTask { onError() } }
    }

    /** The activation is complete: the login of [type] goes on with the token just opened, to the home screen. */
    fun showLoginType(@Suppress("UNUSED_PARAMETER") type: LoginType) {
        engineState.value = ActionResult(value = ActionNavigate().apply { tag = HOME_ROUTE })
    }

    /** The first entry is kept; the second one has to match it, then the token is activated with the PIN. */
    fun onRecoveryCodeEntered(entered: EmptyHolder) {
        if (recoveryCode == EmptyHolder.EMPTY) {
            recoveryRepeatError.value = null
            recoveryCode = EmptyHolder.copyOf(entered)
            recoveryCodeSetEvent.value = true
        } else if (!AEViewHelpers.pinsMatch(recoveryCode, entered)) {
            recoveryRepeatError.value = R.string.registration__lbl_confirm_recovery_code_error_msg
        } else {
            recoveryRepeatError.value = null
            navigationEvent.value = PinLoadingResponse
            viewModelCoroutineScope().launch(Dispatchers.Main) { activateTokenTask() }
        }
    }

    /**
     * Sets the confirmed recovery code up for the token just activated; null when done or when no code was chosen,
     * else the service's error.
     */
    internal suspend fun setupRecoveryCode(): Exception? =
        if (recoveryCode == EmptyHolder.EMPTY) null else setupRecoveryCode(app, recoveryCode)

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

    /**
     * The PIN is confirmed: the recovery code step follows when there is one, else the token is activated. Called
     * again from the done screen, it completes the activation.
     */
    override fun completePinSetup() {
        // On the done screen (the token is active): the activation completes without biometrics.
        if (navigationEvent.value is PinSuccessResponse) {
            showLoginType(LoginType.banking)
            return
        }
        if (hasRecoveryStep) {
            pinConfirmedEvent.value = true
            return
        }
        viewModelCoroutineScope().launch(Dispatchers.Main) { activateTokenTask() }
    }

    companion object {
        /**
         * Sets [code] up as the recovery code of the user's token (keyId = its serial number); null when done, else
         * the service's error.
         */
        suspend fun setupRecoveryCode(app: CoreUiApplication, code: EmptyHolder): Exception? = withContext(Dispatchers.IO) {
            try {
                val serial = app.authManager.getTokenSerialNumber(DefaultEnvironment.AUTH_SCOPE).orEmpty()
                (app.getClient(ActivationClient::class, "setupRecoverCode") as ActivationServiceClient)
                    .setupRecoverCode(serial, String(code.bytes))
                null
            } catch (e: Exception) {
                e
            }
        }
    }
}
