/*
 * Whatever intent arrives, the receiver cancels the notification posted under id 1 with no tag.
 */
package hr.telleza.android.ui.adriatic.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/** Clears the push notification that FirebaseMessagingServiceAdriatic posted (always under id 1). */
class DismissNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }

    companion object {
        /**
         * A cancel without a tag removes only a notification that was posted with this id and no
         * tag.
         */
        const val NOTIFICATION_ID = 1
    }
}
