package promo

import android.os.Handler
import android.os.Looper

/**
 * Turns promo pages: message 1 on [handler] calls [onTick] on the main thread and queues the next
 * tick after [delay], until the timer is paused.
 */
class PromoTimer(private val onTick: () -> Unit) {

    var paused = false

    val delay = 5000L

    val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1 && !paused) {
            onTick()
            message.target.sendMessageDelayed(message.target.obtainMessage(1), delay)
        }
        true
    }
}
