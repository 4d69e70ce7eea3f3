package analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.measurement.api.AppMeasurementSdk
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Logs an event of a screen through the measurement SDK, for the user it was tracked for. */
object AnalyticsTracker : KoinComponent {
    /** [source] numbers the part of the screen that sent it (6: the locator). */
    fun trackEvent(userId: String?, event: String, value: String?, source: Int) {
        val params = Bundle().apply {
            putString("userId", userId)
            putString("value", value)
            putInt("source", source)
        }
        AppMeasurementSdk.getInstance(get<Context>()).logEvent("app", event, params)
    }
}
