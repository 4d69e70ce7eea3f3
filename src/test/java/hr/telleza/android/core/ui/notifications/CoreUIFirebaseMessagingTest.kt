/*
 * Checks the notification the app's messaging service posts for a push, and where tapping it
 * leads. Each test builds a message from string key/value pairs and hands it straight to the
 * service's onMessageReceived. It then reads back the latest notification from the shadow
 * NotificationManager and the intent wrapped in its content PendingIntent. The cases cover a plain
 * message with title and body, a message whose image cannot load, an authorization payload, and a
 * deep link.
 */
package hr.telleza.android.core.ui.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import hr.telleza.android.core.ui.deeplink.DeepLinkProxyActivity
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

    /**
     * JUnit 4 makes a new test instance for each test method, so every test gets a freshly created
     * service.
     */
    private val service = Robolectric.buildService(CoreUIFirebaseMessaging::class.java).create().get()

    /** Delivers a push of [data] and gives the notification it shows and the intent its tap starts. */
    private fun deliver(vararg data: Pair<String, String>): Pair<Notification, Intent> {
        // Every pair becomes a string entry in the Bundle, and RemoteMessage exposes those entries
        // as its data. The call goes straight to the handler and skips the library's own dispatch.
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // last() picks the most recently posted notification. If the service posted nothing, it
        // throws here, so a push that shows nothing fails the test.
        val shown = shadowOf(manager).allNotifications.last()
        // savedIntent is the Intent held inside the notification's content PendingIntent, which is
        // what a tap would start.
        return shown to shadowOf(shown.contentIntent).savedIntent
    }

    @Test
    fun aPlainPushShowsItsTextsAndItsTapOpensTheApp() {
        // the library marks a message that carries a notification with gcm.n.e
        val (shown, tap) = deliver("gcm.n.e" to "1", "gcm.n.title" to "Payment received",
            "gcm.n.body" to "25,00 EUR arrived on your account", "type" to "INFO")
        assertEquals("Payment received", shown.extras.getString(Notification.EXTRA_TITLE))
        // The text extra is read with getCharSequence and turned into a String before it is
        // compared.
        assertEquals("25,00 EUR arrived on your account", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(StartActivity::class.java.name, tap.component!!.className)
    }

    @Test
    fun aPushWhosePictureCannotBeLoadedIsShownAsText() {
        // The image URI names a file that does not exist, so the picture cannot load. The test
        // checks that the notification still carries its title.
        val (shown, _) = deliver("gcm.n.e" to "1", "gcm.n.title" to "New offer", "gcm.n.body" to "See inside",
            "gcm.n.image" to "file:///missing/offer.png", "type" to "INFO")
        assertEquals("New offer", shown.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun anAuthorizationPushOpensTheAppWithItsRequest() {
        // This message has no gcm.n.e key. The test checks that all three data values reach the
        // tap intent as string extras under the same keys.
        val (_, tap) = deliver("jsonWebToken" to "a.b.c", "jwtType" to "push", "type" to "SxS.authPayment")
        assertEquals(StartActivity::class.java.name, tap.component!!.className)
        assertEquals(listOf("a.b.c", "push", "SxS.authPayment"), listOf("jsonWebToken", "jwtType", "type").map { tap.getStringExtra(it) })
    }

    @Test
    fun aDeepLinkPushOpensItsLink() {
        // The link is expected back unchanged, query included, as the data URI of the tap intent.
        val (_, tap) = deliver("type" to "DEEP_LINK", "deepLinkUrl" to "adriatic://inbox/main?id=7")
        assertEquals(DeepLinkProxyActivity::class.java.name, tap.component!!.className)
        assertEquals("adriatic://inbox/main?id=7", tap.dataString)
    }
}
