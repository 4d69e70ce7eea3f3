package push

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import hr.telleza.android.core.ui.notifications.NotificationUtils

/** Registers the app for push messages (Koin-resolved by CoreUiApplication). */
class PushManager(private val context: Context) {

    /**
     * Fetches the FCM registration token and hands it on as the push registration ID (stored, and sent to the
     * backend once push registration is set up). Blocks until FCM answers, so callers run it off the main thread.
     */
    fun register() {
        NotificationUtils.setPushRegId(context, Tasks.await(FirebaseMessaging.getInstance().token))
    }
}
