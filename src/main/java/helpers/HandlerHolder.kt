package helpers

import android.os.Handler
import android.os.Looper

/** The main thread's handler. */
object HandlerHolder {
    val handler = Handler(Looper.getMainLooper())
}
