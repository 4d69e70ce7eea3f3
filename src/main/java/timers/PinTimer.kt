package timers

import android.os.CountDownTimer

/**
 * Countdown of the PIN and SMS screens: runs [onFinish] once [millisInFuture] have passed since [start]
 * (unless cancelled first). One timer counts once; screens build a new one to count again.
 */
class PinTimer(millisInFuture: Long, private val onTickLeft: (Long) -> Unit, private val onFinish: () -> Unit) :
    CountDownTimer(millisInFuture, TICK_MILLIS) {

    /** A countdown that shows nothing while it runs. */
    constructor(millisInFuture: Long, onFinish: () -> Unit) : this(millisInFuture, {}, onFinish)

    /** The forgot-PIN / forgot-code prompt timer. */
    constructor(onFinish: () -> Unit) : this(FORGOT_PIN_MILLIS, onFinish)

    override fun onTick(millisUntilFinished: Long) = onTickLeft(millisUntilFinished)

    override fun onFinish() = onFinish.invoke()

    companion object {
        const val TICK_MILLIS = 1_000L
        const val FORGOT_PIN_MILLIS = 3_000L
    }
}
