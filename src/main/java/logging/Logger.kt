/*
 * Writes error-level messages to the Android log under the tag "Logger".
 */
package logging

import android.util.Log

object Logger {

    fun error(message: String) {
        Log.e("Logger", message)
    }
}
