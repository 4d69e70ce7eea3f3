/*
 * Drives the Firebase messaging service with a notification message and follows that notification
 * through its whole life. It must be posted under DismissNotificationReceiver.NOTIFICATION_ID with
 * the message's title and body. Its content intent must target StartActivity and it must
 * auto-cancel. Firing its delete intent must then remove it. Notification permission is granted
 * first, so the post is not refused under runtime notification permission rules.
 */
package hr.telleza.android.ui.adriatic.fcm

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import hr.telleza.android.core.ui.prelogin.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceAdriaticTest {

    @Test
    fun aPushShowsItsNotificationWhichItsTapOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // create() runs onCreate, so the service is set up as a system-started one would be.
        val service = Robolectric.buildService(FirebaseMessagingServiceAdriatic::class.java).create().get()
        // The notification-prefixed keys make FCM build a message whose notification part carries
        // this title and body.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Card blocked")
            putString("gcm.n.body", "Your card ending 1234 was blocked")
        }))

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // getNotification returns null if nothing was posted under that ID, and the following
        // reads would then fail.
        val shown = manager.getNotification(DismissNotificationReceiver.NOTIFICATION_ID)
        assertEquals("Card blocked", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your card ending 1234 was blocked", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // the tap opens the app at its start screen and clears the notification
        assertEquals(StartActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
        assertEquals(Notification.FLAG_AUTO_CANCEL, shown.flags and Notification.FLAG_AUTO_CANCEL)
        // swiping it away is the dismiss broadcast: the manifest's receiver clears the notification
        shown.deleteIntent.send()
        // The broadcast is delivered through the main looper, so the receiver only runs once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.getNotification(DismissNotificationReceiver.NOTIFICATION_ID))
    }
}
