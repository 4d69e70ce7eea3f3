package timer

/** Told when the timer it listens to runs out. */
interface TimerListener {
    fun onTimerExpired()
}
