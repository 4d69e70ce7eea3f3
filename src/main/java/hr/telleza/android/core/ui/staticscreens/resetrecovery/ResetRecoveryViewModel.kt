package hr.telleza.android.core.ui.staticscreens.resetrecovery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ObservableData
import gd.Failure
import gd.FetchResult
import gd.PinSuccessResponse
import holders.EmptyHolder
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.ActionResetRecovery
import kotlinx.coroutines.launch
import rs.telleza.android.ae.adriatic.R
import z.AEViewHelpers

/**
 * Resets the recovery code ([recovery] is the AE action that started it), shared by the steps of the flow: the new
 * code is entered, then confirmed, then the PIN authorises it and the activation service sets it up for the token.
 */
class ResetRecoveryViewModel(application: Application, recovery: ActionResetRecovery) : AndroidViewModel(application) {

    /** The texts of the steps, and the action the caller runs when the reset is done. */
    class State(
        val titleConfirm: String,
        val titlePin: String,
        val initMessage: StyledString?,
        val confirmMessage: StyledString?,
        val pinMessage: StyledString?,
        val extraAction: ActionAbstract?,
    )

    val state = State(recovery.titleConfirm, recovery.titlePin, recovery.subtitleNew, recovery.subtitleConfirm,
        recovery.subtitlePin, recovery.action)

    val errorMessage = MutableLiveData<String?>()

    /** The new code as first entered; EMPTY until then. */
    var emptyState: EmptyHolder = EmptyHolder.EMPTY

    val navigateToConfirm = ObservableData<Unit>()

    val navigateToPin = ObservableData<Unit>()

    val pinResult = MutableLiveData<FetchResult>()

    /** A code from the keypad: the new code first, then its confirmation, which must be the same. */
    fun handleResult(code: EmptyHolder) {
        if (emptyState === EmptyHolder.EMPTY) {
            emptyState = EmptyHolder.copyOf(code)
            navigateToConfirm.update(Unit)
        } else if (AEViewHelpers.pinsMatch(emptyState, code)) {
            errorMessage.value = null
            navigateToPin.update(Unit)
        } else {
            errorMessage.value = getApplication<Application>().getString(R.string.registration__lbl_confirm_recovery_code_error_msg)
        }
    }

    /** Sets the new code up for the user's token (PinSuccessResponse, or Failure with the service's error). */
    fun resetRecoveryCode() {
        val app = getApplication<CoreUiApplication>()
        viewModelScope.launch {
            pinResult.value = ActivationViewModel.setupRecoveryCode(app, emptyState)?.let(::Failure) ?: PinSuccessResponse(Unit)
        }
    }
}
