package hr.telleza.android.ae.core.screens

import android.content.Context
import android.os.Bundle
import com.google.android.gms.measurement.api.AppMeasurementSdk

/** The analytics of a screen: its event tracker. */
class ScreenAnalytics(context: Context) {
    val tracker = EventTracker(context)
}

/** Logs the events of a screen's elements (name, value, arguments) through the measurement SDK. */
class EventTracker(private val context: Context) {

    fun trackEvent(name: String, value: String?, args: Array<out String>?) {
        val params = Bundle().apply {
            putString("value", value)
            args?.let { putStringArray("args", arrayOf(*it)) }
        }
        AppMeasurementSdk.getInstance(context).logEvent("app", name, params)
    }
}
