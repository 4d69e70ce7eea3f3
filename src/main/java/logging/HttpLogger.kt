package logging

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Writes the HTTP client's log lines to the Android log.
 */
object HttpLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        Log.d("HttpLogger", message)
    }
}
