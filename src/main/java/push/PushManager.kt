package push

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import hr.telleza.android.core.ui.notifications.NotificationUtils

/** Registers the app for push messages (Koin-resolved by CoreUiApplication). */
class PushManager(private val context: Context) {

    /**
     * Fetches the FCM registration token and hands it on as the push registration ID (stored, and sent to the
     * backend: the application sets this manager up as its protocol handler's push registration). Blocks until FCM
     * answers, so callers run it off the main thread.
     */
    fun register() {
        // The Firebase app that the library's init provider makes from the google-services resources (made here
        // from them where no provider ran, as under Robolectric)
        FirebaseApp.initializeApp(context)
        NotificationUtils.setPushRegId(context, Tasks.await(FirebaseMessaging.getInstance().token))
    }
}
