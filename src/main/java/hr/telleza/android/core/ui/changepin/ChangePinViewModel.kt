/*
 * Holds the state that the change-PIN screens share and moves the flow on through three PIN
 * entries, each passed to enterPin. The first entry becomes the old PIN, the second the new PIN,
 * and the third must match the new PIN. Progress reaches the fragments through the navigate fields
 * and errorMessage, which holds a string resource id or null. Which stage runs depends on whether
 * oldPin and newPin are EMPTY, so the screens reset them before reuse.
 */
package hr.telleza.android.core.ui.changepin

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import timers.PinTimer
import hr.telleza.android.core.ui.prelogin.viewmodel.TokenViewModel
import hr.telleza.services.ae.core.ui.android.model.ActionInitiateChangePin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rs.telleza.android.ae.adriatic.R
import z.AEViewHelpers
import app.util.ObservableData
import holders.EmptyHolder as EmptyState

internal class ChangePinViewModel(application: Application, val action: ActionInitiateChangePin) : TokenViewModel(application) {

    val showForgotPin = ObservableData(false)
    val resetKeyboard = ObservableData(false)

    /**
     * OldPinFragment starts this timer. When it fires it sets showForgotPin to true, which that
     * fragment turns into the forgot-PIN dialog.
     */
    val timer = PinTimer {
        showForgotPin.value = true
    }

    /**
     * EMPTY marks a stage not yet done, and enterPin compares against it with == to pick the
     * stage.
     */
    var oldPin: EmptyState = EmptyState.EMPTY
    var newPin: EmptyState = EmptyState.EMPTY

    val pinStatus = MutableLiveData<Int?>()
    val navigateToNew = ObservableData<Boolean>()
    val errorMessage = MutableLiveData<Any?>()
    val navigateToConfirm = ObservableData<Boolean>()
    val pinSaved = ObservableData<Boolean>()
    val pinChanged = ObservableData<Boolean>()

    fun enterPin(pin: EmptyState) {
        // The timer is cancelled on every entry, at whichever stage.
        timer.cancel()

        // Stage 1: any first entry is accepted as the old PIN, with no check here.
        if (oldPin == EmptyState.EMPTY) {
            oldPin = EmptyState.copyOf(pin)
            navigateToNew.value = true
        } else {
            // Stage 2: a PIN with repeated numbers is refused and newPin stays EMPTY, so the next
            // entry is checked as a new PIN again.
            if (newPin == EmptyState.EMPTY) {
                if (AEViewHelpers.hasRepeatedNumbers(pin)) {
                    errorMessage.value = R.string.registration__lbl_define_pin_repeated_numbers_error_msg
                } else {
                    errorMessage.value = null
                    newPin = EmptyState.copyOf(pin)

                    navigateToConfirm.value = true
                }
            } else {
                // Stage 3: on a mismatch newPin is kept, so the user can retry the confirmation
                // without entering the new PIN again.
                if (AEViewHelpers.pinsMatch(newPin, pin)) {
                    errorMessage.value = null

                    // status 1: biometric unlock is available; it is used when biometric login is on (as at login)
                    if (app.cryptoManager.isBiometricEnabled &&
                        coreUiApplication().biometrics.getBiometricStatus(coreUiApplication()) == 1) {
                        viewModelScope.launch {
                            unlockTokenWithBiometrics()
                        }
                    } else {
                        // Unlike the biometric branch, the plain PIN change is launched explicitly
                        // on Dispatchers.Main.
                        viewModelScope.launch(Dispatchers.Main) {
                            changePin()
                        }
                    }
                } else {
                    errorMessage.value = R.string.registration__lbl_confirm_pin_error_msg
                }
            }
        }
    }
}
