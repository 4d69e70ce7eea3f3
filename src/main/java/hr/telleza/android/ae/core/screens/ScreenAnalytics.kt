package hr.telleza.android.ae.core.screens

import android.content.Context
import android.os.Bundle
import com.google.android.gms.measurement.api.AppMeasurementSdk
import hr.telleza.services.ae.core.android.model.KeyValuePair
import tracking.TrackEvent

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

    /** Logs an event a screen sent (ActionTrack): its action, with its category and entries as parameters. */
    fun report(event: TrackEvent) {
        AppMeasurementSdk.getInstance(context).logEvent("app", event.action, toBundle(event.entries).apply { putString("category", event.category) })
    }

    /** Logs that the screen of [path] was shown (ActionTrack), with its entries as parameters. */
    fun reportScreen(path: String, entries: List<KeyValuePair>?) {
        AppMeasurementSdk.getInstance(context).logEvent("app", "screen_view", toBundle(entries).apply { putString("screen_name", path) })
    }

    private fun toBundle(entries: List<KeyValuePair>?) = Bundle().apply { entries?.forEach { putString(it.key, it.value) } }
}
