package hr.telleza.android.core.ui.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import hr.telleza.android.core.ui.prelogin.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push delivered to the manifest's messaging service, as the messaging library hands it over, shows a notification. */
@RunWith(RobolectricTestRunner::class)
class CoreUIFirebaseMessagingTest {

    @Test
    fun aPlainPushShowsItsTextsAndItsTapOpensTheApp() {
        val service = Robolectric.buildService(CoreUIFirebaseMessaging::class.java).create().get()
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1") // the library marks a message that carries a notification
            putString("gcm.n.title", "Payment received")
            putString("gcm.n.body", "25,00 EUR arrived on your account")
            putString("type", "INFO")
        })

        service.onMessageReceived(message)

        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Payment received", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("25,00 EUR arrived on your account", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(StartActivity::class.java.name, tap.component!!.className)
    }
}
