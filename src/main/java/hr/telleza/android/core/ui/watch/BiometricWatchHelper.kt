package hr.telleza.android.core.ui.watch

import android.content.Context

/**
 * The paired watch's link. No wearable data layer is served here, so what the watch is to read is kept in the
 * app's "watch" preferences.
 */
object BiometricWatchHelper {

    /** Once the token is active, the watch may show its state: the link is switched on. */
    fun start(context: Context) {
        context.getSharedPreferences("watch", Context.MODE_PRIVATE).edit().putBoolean("active", true).apply()
    }

    /** A value the hub shows (e.g. the balance) is handed to the watch through the same preferences. */
    fun sendValue(context: Context, value: String) {
        context.getSharedPreferences("watch", Context.MODE_PRIVATE).edit().putString("value", value).apply()
    }
}
