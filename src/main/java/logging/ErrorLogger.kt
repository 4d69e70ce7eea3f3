package logging

import android.util.Log

object ErrorLogger {

    fun d(e: Throwable, message: String) {
        Log.d("ErrorLogger", message, e)
    }
}
