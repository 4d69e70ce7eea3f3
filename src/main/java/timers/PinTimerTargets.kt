package timers

import app.pin.PinViewModel
import hr.telleza.android.core.ui.prelogin.activation.AbstractActivationViewModel

/**
 * The PIN dialog's timer (case 1): when it runs out the forgotten-PIN option shows.
 */
fun PinTimer(target: PinViewModel, millisInFuture: Long, case: Int): PinTimer =
    PinTimer(millisInFuture) { target.submitEnabled.value = true }

/**
 * The SMS resend countdown (case 2): the time left shows as m:ss; when it runs out, resending is possible again.
 */
fun PinTimer(target: AbstractActivationViewModel, millisInFuture: Long, case: Int): PinTimer =
    PinTimer(millisInFuture, { left -> target.smsTimerText.value = "%d:%02d".format(left / 60_000, left / 1_000 % 60) }) {
        target.timerFinished.set(true)
        target.timerRunning = false
    }
