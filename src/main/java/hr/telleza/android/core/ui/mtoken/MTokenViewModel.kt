/*
 * Holds the state shared by the token screens: PIN and password input, MDS and OTP values, and
 * one-shot signals for navigation, clipboard copy and settings. A MediatorLiveData recomputes
 * input validity whenever either input changes. The view model is a timer listener. A screen sets
 * activeTimer before the timer fires, and that value decides whether expiry produces a new OTP or
 * clears the MDS display and signals expiry. startSettings requests the settings menu screen from
 * the AE client in a coroutine and posts Loading, then Success or Failure, into settingsState.
 */
package hr.telleza.android.core.ui.mtoken

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import helpers.ParcelHelper
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.services.ae.core.android.AEClient
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.KeyValuePair
import kotlinx.coroutines.launch
import app.util.ObservableData
import logging.ErrorLogger
import resource.Failure
import resource.Loading
import resource.Success
import timer.TimerListener

class MTokenViewModel(application: Application) : AndroidViewModel(application), TimerListener {

    val app = getApplication<CoreUiApplication>()
    /**
     * Null until a screen sets it; while it is null, onTimerExpired only logs.
     */
    var activeTimer: ActiveTimer? = null

    val seedRequest = ObservableData<Boolean>()
    val mdsToken = ObservableData<CharArray?>()
    val mdsPending = ObservableData<Boolean>()
    val mdsError = ObservableData<Failure>()
    val mdsDisplay = ObservableData<CharArray?>()
    val timerExpired = ObservableData<Boolean>()
    val copyClick = ObservableData<Boolean>()

    val refreshEvent = ObservableData<Boolean>()

    val pin = MutableLiveData<String?>()
    val password = MutableLiveData<String?>()
    val valid = MediatorLiveData<Boolean>()

    val settingsMenu = ObservableData<Boolean>()
    val settingsScreens = ObservableData<Boolean>()
    val settingsState = ObservableData<Any>()

    /** The scan screen's flash switch, and its requests for the app settings, the OTP and the MDS screens. */
    val flashEnabled = ObservableData<Boolean>()
    val openSettingsRequested = ObservableData<Unit>()
    val otpRequested = ObservableData<Unit>()
    val mdsRequested = ObservableData<Unit>()

    /** The MDS screen's generate button: the entered inputs go to the MDS display. */
    val generateMdsAction = ObservableData<Unit>()

    /**
     * Only emits Unit on generateMdsAction; the observers of that signal do the generating.
     */
    fun generateMds() = generateMdsAction.update(Unit)

    /**
     * Both inputs are registered as sources, so validity is recomputed from the current values of
     * both, whichever one changed.
     */
    init {
        valid.addSource(pin) { valid.value = isValid() }
        valid.addSource(password) { valid.value = isValid() }
    }

    private fun isValid(): Boolean {
        val pinLength = pin.value?.length ?: 0
        // The expected PIN length comes from the auth method for the environment key; with no auth
        // method the result is always false.
        val expectedLength = app.authMethod?.getMacLength(app.environment.KEY)
        // For example, with an expected length of 6, a 6-character PIN and the password "abc" give
        // true, while a 5-character PIN or a 9-character password gives false.
        return if (expectedLength == null || pinLength != expectedLength) {
            false
        } else {
            // Password must be 1 to 8 characters long
            val passwordLength = password.value?.length ?: 0
            passwordLength >= 1 && passwordLength < 9
        }
    }

    override fun onTimerExpired() {
        when (activeTimer) {
            // With TOKEN active, a fresh OTP is computed with a null input and pushed to mdsToken;
            // with no auth method nothing happens.
            ActiveTimer.TOKEN -> app.authMethod?.let { mdsToken.value = String(it.calculateOtp(null).bytes).toCharArray() }
            ActiveTimer.EXPIRY -> {
                // The display is cleared before expiry is signalled, so the MDS text is already
                // gone when timerExpired observers run.
                mdsDisplay.value = null
                timerExpired.value = true
            }
            else -> ErrorLogger.log("unknown timer currenctly active")
        }
    }

    fun startSettings() {
        viewModelScope.launch {
            // Loading is posted first, so observers can show progress before the request
            // completes.
            settingsState.postValue(Loading)
            // The only argument tells the service whether biometrics are available, as the string
            // "true" or "false".
            val arguments = arrayListOf(
                KeyValuePair("biometrics/available", app.biometrics.isAvailable().toString())
            )
            val request = AEClient.request(
                app,
                "mtoken/settings/menu",
                arguments,
                ParcelHelper.createCallback(this@MTokenViewModel)
            )
            val (result, error) = request.invoke().await()
            // An error is turned into a client exception by the UI helper; otherwise the result is
            // cast to a screen manager, and either outcome replaces Loading.
            if (error != null) {
                settingsState.postValue(Failure(app.uiHelper!!.toClientException(error, app)))
            } else {
                settingsState.postValue(Success(result!! as AEScreenManager))
            }
        }
    }
}
