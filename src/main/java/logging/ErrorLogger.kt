/*
 * Writes messages to the Android log under the one tag "ErrorLogger": logError at error level with
 * an optional throwable, the rest at debug level.
 */
package logging

import android.util.Log

object ErrorLogger {

    fun d(e: Throwable, message: String) {
        Log.d("ErrorLogger", message, e)
    }

    fun log(message: String) {
        Log.d("ErrorLogger", message)
    }

    fun logDebug(message: String) {
        Log.d("ErrorLogger", message)
    }

    fun logError(e: Throwable, message: String? = null) {
        Log.e("ErrorLogger", message, e)
    }
}
