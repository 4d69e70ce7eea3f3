/*
 * Drives a two-phase token activation: it checks an eight-digit SMS code, runs the SMS resend
 * countdown from the activation result, and collects a PIN that is entered twice. When activation
 * succeeds, it checks device security and biometrics before it completes PIN setup. Subclasses
 * supply the SMS request, the activation response and the PIN completion, while tokenActivated
 * awaits an auth token and then starts the biometric watch. The activation result, the countdown
 * timer and the two PIN holders are shared between these steps. applyActivationResult must create
 * the timer before startTimer runs, because startTimer assumes the timer exists.
 */
package hr.telleza.android.core.ui.prelogin.activation

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import z.AEViewHelpers
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel
import hr.telleza.android.core.ui.prelogin.viewmodel.TokenViewModel
import hr.telleza.android.core.ui.watch.BiometricWatchHelper
import hr.telleza.android.kommons.remoting.protocol.auth.AuthTokenRequester
import hr.fenlevik.mobile.smap.services.activation.android.model.Init2PhaseActivationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.ObservableData
import gd.PinLoadingResponse
import rs.telleza.android.ae.adriatic.R
import scopes.viewModelCoroutineScope
import holders.EmptyHolder
import result.Loading
import cache.CacheProvider
import timers.PinTimer
import java.util.regex.Pattern

abstract class AbstractActivationViewModel(
    application: Application,
    val preferences: CacheProvider
) : TokenViewModel(application) {

    companion object {
        /**
         * matches() needs the whole text to be exactly eight digits, so "12345678" passes, while
         * "1234567" and "12345678 " fail.
         */
        @JvmStatic
        val eightDigitPattern: Pattern = Pattern.compile("([0-9]{8})")

        /**
         * Runs enableBiometrics on the main dispatcher in the given view model's own scope, with
         * an error callback that does nothing.
         */
        @JvmStatic
        fun showEnableBiometricsDialog(viewModel: RecoveryViewModel) {
            val onAutenticationError: () -> Unit = {}
            viewModel.viewModelCoroutineScope().launch(Dispatchers.Main) {
                viewModel.enableBiometrics(onAutenticationError)
            }
        }
    }

    /**
     * Stays null until applyActivationResult builds a timer from a result that carries a resend
     * timeout.
     */
    var countDownTimer: PinTimer? = null
    /**
     * Used as the resend timeout when the SMS is resent, and by startTimer when there is no result
     * timeout.
     */
    var fallbackTimeoutSeconds: Int = 0
    /**
     * Holds the absolute wall-clock time in milliseconds at which the countdown started by
     * startTimer ends.
     */
    var timerFinishedTimestamp: Long = 0
    var activationResult: Init2PhaseActivationResult? = null
    var timerRunning: Boolean = false
    var timerFinishedFlag: Boolean = false

    val inputText = ObservableField<String>("")
    val confirmationText = ObservableField<String>("")
    /**
     * Both holders are cleared in onCleared; confirmedPin being EMPTY means the first PIN entry
     * has not yet been accepted.
     */
    var pin: EmptyHolder = EmptyHolder.EMPTY
    var confirmedPin: EmptyHolder = EmptyHolder.EMPTY

    val busy = ObservableData<Boolean>()
    /** The step progress is already on screen (a request is running). */
    val isProgressShown: Boolean get() = busy.value == true
    val tokenState = MutableLiveData<Any>()
    val identificationCode = ObservableField<String>()
    val activationCode = ObservableField<String>()
    val errorMessage = ObservableData<String>()
    val attemptsLeft = ObservableInt(0)
    val timerFinished = ObservableBoolean(false)
    /** The SMS countdown's time left (m:ss) until a resend is possible. */
    val smsTimerText = ObservableData<String>()
    val tokenError = ObservableData<Int>()
    val codeValid = ObservableData<Boolean>()
    val resendRequested = MutableLiveData<Any>()
    val errorText = ObservableField<Boolean>()
    val showPinDialog = ObservableData<Boolean>()
    /** The SMS countdown's text ([smsTimerText]) as the recovery's SMS step reads it. */
    val pinEvent: ObservableData<String> get() = smsTimerText
    /**
     * Sends every PIN entry through onPinEntered, which decides whether it is the first entry or
     * the confirmation.
     */
    val onActivationChanged: Function1<EmptyHolder, Unit> = { onPinEntered(it) }
    val pinRepeatError = ObservableData<Int>()
    val pinSetEvent = ObservableData<Boolean>()
    val pinMismatchError = ObservableData<Boolean>()
    val activateClickEvent = ObservableData<Any>()
    val deviceSecureFlag = ObservableData<Boolean>(false)
    /**
     * Read once at construction; it is true only when biometrics are available and the resource
     * flag allows them.
     */
    val biometricsEnabled = ObservableData<Boolean>(
        coreApp().biometrics.isAvailable() &&
            coreApp().resources.getBoolean(R.bool.is_biometrics_enabled)
    )
    val biometricsPromptEvent = ObservableData<Boolean>()
    val deviceNotSecureEvent = ObservableData<Boolean>(false)

    override fun onCleared() {
        pin.clear()
        confirmedPin.clear()
    }

    /**
     * The click event is set before the coroutine starts, so observers see the loading response
     * before tokenActivated runs.
     */
    fun activateToken() {
        activateClickEvent.value = PinLoadingResponse
        viewModelCoroutineScope().launch(Dispatchers.Main) { tokenActivated() }
    }

    fun initActivation() {
        viewModelCoroutineScope().launch(Dispatchers.Main) { activationResponse() }
    }

    fun validateCode(text: String?) {
        // A null text leaves both codeValid and activationCode unchanged.
        if (text == null) return
        val valid = eightDigitPattern.matcher(text).matches()
        // The SMS code confirmed here is the activation code the token is activated with.
        if (valid) activationCode.set(text)
        codeValid.value = valid
    }

    /**
     * The device-security check comes first and stops the flow, so neither PIN completion nor the
     * biometrics prompt runs on an unsecured device when the resource requires a PIN.
     */
    fun onActivationSuccessClick() {
        val context: Context = coreApp()
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        if (context.resources.getBoolean(R.bool.require_device_pin_set) && !keyguardManager.isDeviceSecure) {
            deviceNotSecureEvent.value = true
            return
        }

        // This is true when the value is false or null and false only when it is true, so a
        // missing value skips the biometrics prompt.
        if (biometricsEnabled.value?.not() != false) {
            confirmedPin.clear()
            uiState.value = Loading
            viewModelCoroutineScope().launch(Dispatchers.Main) {
                completePinSetup()
            }
        } else {
            biometricsPromptEvent.value = true
        }
    }

    // The first entry is stored; the second one has to match it.
    fun onPinEntered(entered: EmptyHolder) {
        // With no accepted first entry yet, this entry is checked for repeated numbers; a rejected
        // entry leaves confirmedPin EMPTY, so the next entry counts as the first again.
        if (confirmedPin == EmptyHolder.EMPTY) {
            when {
                AEViewHelpers.hasRepeatedNumbers(entered) ->
                    pinRepeatError.value = R.string.registration__lbl_define_pin_repeated_numbers_error_msg
                else -> {
                    pinRepeatError.value = null
                    confirmedPin = EmptyHolder.copyOf(entered)
                    pinSetEvent.value = true
                }
            }
        } else {
            // On a mismatch, confirmedPin is kept, so the next entry is compared against the same
            // first entry.
            if (!AEViewHelpers.pinsMatch(confirmedPin, entered)) {
                pinRepeatError.value = R.string.registration__lbl_confirm_pin_error_msg
            } else {
                pin = EmptyHolder.copyOf(entered)
                // Runs directly on the caller's thread, unlike onActivationSuccessClick, which
                // launches it in a coroutine.
                completePinSetup()
            }
        }
    }

    fun onResendSMSClick() {
        // Overwrites the stored resend timeout with the fallback; if there is no result,
        // startTimer falls back to the same value anyway.
        activationResult?.resendSmsTimeout = fallbackTimeoutSeconds
        applyActivationResult(activationResult)
        startTimer()
        viewModelCoroutineScope().launch(Dispatchers.Main) { sendForSms() }
    }

    fun applyActivationResult(result: Init2PhaseActivationResult?) {
        activationResult = result
        attemptsLeft.set(result?.remainingAttempts ?: 0)
        // A running timer is kept, and a new one is built only when none exists or the last one
        // finished; for example, a 60 s timeout gives a 59999 ms timer.
        if (countDownTimer == null || timerFinished.get()) {
            result?.resendSmsTimeout?.let { countDownTimer = PinTimer(this, it.toInt() * 1000L - 1, 2) }
        }
    }

    fun startTimer() {
        timerFinished.set(false)
        // For example, a 30 s timeout sets the timestamp to now plus 30000 ms.
        timerFinishedTimestamp = System.currentTimeMillis() + (activationResult?.resendSmsTimeout ?: fallbackTimeoutSeconds) * 1000
        // Throws if applyActivationResult never created a timer.
        countDownTimer!!.start()
        timerRunning = true
    }

    protected abstract suspend fun sendForSms()
    abstract fun completePinSetup()
    protected abstract suspend fun activationResponse()

    /**
     * The token request is awaited, so the biometric watch starts only after it completes.
     */
    open suspend fun tokenActivated() {
        AuthTokenRequester.request(
            coreApp(),
            coreApp(),
            viewModelCoroutineScope()
        ).await()
        BiometricWatchHelper.start(coreApp())
    }
}
