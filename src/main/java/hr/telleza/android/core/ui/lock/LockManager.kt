package hr.telleza.android.core.ui.lock

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import pb.LockListener

/**
 * The session's inactivity lock (the application's `lockManager` and `timer`): message 12345 fires
 * when [timeoutMillis] pass without a restart and hands the screen to the registered listener.
 */
class LockManager(private val timeoutMillis: Long) {

    /** The listener of the screen in front (set by LockSetup). */
    var listener: LockListener? = null

    var lastUpdateTime = SystemClock.elapsedRealtime()

    val handler: Handler? = Handler(Looper.getMainLooper()) {
        if (it.what == TIMEOUT) listener?.onLock()
        true
    }

    /** Starts the inactivity period again from now. */
    fun restart() {
        lastUpdateTime = SystemClock.elapsedRealtime()
        handler?.removeMessages(TIMEOUT)
        handler?.sendEmptyMessageDelayed(TIMEOUT, timeoutMillis)
    }

    /** A new session starts (e.g. after an activation): the inactivity period starts again. */
    fun reset() = restart()

    /**
     * On a user interaction: locks the screen in front when the period has passed, else (or with no
     * locked screen in front) starts it again.
     */
    fun lock() {
        val listener = listener
        if (listener != null && SystemClock.elapsedRealtime() - lastUpdateTime >= timeoutMillis) {
            handler?.removeMessages(TIMEOUT)
            listener.onLock()
        } else {
            restart()
        }
    }

    companion object {
        const val TIMEOUT = 12345
    }
}
