package timers

import app.pin.PinViewModel
import hr.telleza.android.core.ui.prelogin.activation.AbstractActivationViewModel

/**
 * The PIN dialog's timer (case 1): when it runs out the forgotten-PIN option shows.
 */
fun PinTimer(target: PinViewModel, millisInFuture: Long, case: Int): PinTimer =
    PinTimer(millisInFuture) { target.submitEnabled.value = true }

/**
 * The SMS resend countdown (case 2): when it runs out, resending is possible again.
 */
fun PinTimer(target: AbstractActivationViewModel, millisInFuture: Long, case: Int): PinTimer =
    PinTimer(millisInFuture) {
        target.timerFinished.set(true)
        target.timerRunning = false
    }
