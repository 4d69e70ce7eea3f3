package analytics

import android.os.Bundle
import com.google.android.gms.measurement.api.AppMeasurementSdk

/** Logs the user's [event] with its [value] (e.g. the language picked). */
fun trackEvent(analytics: AppMeasurementSdk, event: String, value: String) {
    analytics.logEvent("app", event, Bundle().apply { putString("value", value) })
}

/** Logs that the screen of [route] was opened. */
fun AppMeasurementSdk.trackScreen(route: String) {
    logEvent("app", "screen_view", Bundle().apply { putString("screen_name", route) })
}
