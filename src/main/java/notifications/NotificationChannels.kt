package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The app's notification channels (API 26+); the push service posts on the default one. */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {

    const val DEFAULT_CHANNEL_ID = "default_channel_id"

    private val channels = LinkedHashMap<String, NotificationChannel>()

    /** Builds the channels once; later calls keep the ones already built. */
    fun prepareChannels() {
        if (DEFAULT_CHANNEL_ID !in channels) {
            channels[DEFAULT_CHANNEL_ID] =
                NotificationChannel(DEFAULT_CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
        }
    }

    /** The default channel (prepared if it wasn't yet). */
    fun createDefaultChannel(): NotificationChannel {
        prepareChannels()
        return channels.getValue(DEFAULT_CHANNEL_ID)
    }
}
