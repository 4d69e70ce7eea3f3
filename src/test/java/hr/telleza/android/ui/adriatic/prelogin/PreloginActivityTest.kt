/*
 * Starts PreloginActivity for an unregistered device against a local stub backend. It checks the
 * home's title and button texts and waits for the promo pager to be filled from the backend. It
 * then checks the order of the backend calls and that the register button and the locator option
 * start their activities. The base URLs are set as system properties before the activity is built,
 * so the app's requests go to the stub.
 */
package hr.telleza.android.ui.adriatic.prelogin

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.ui.binding.PreloginActivityBindingBase
import hr.telleza.android.core.ui.lbs.LBSActivity
import hr.telleza.android.core.ui.prelogin.activation.ActivationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rs.telleza.android.ae.adriatic.R
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class PreloginActivityTest {

    /**
     * A device without an activated token: the home shows the backend's promo messages, offers registration, and its
     * options open their screens.
     */
    @Test
    fun unregisteredDeviceRegistersAndOpensOptions() {
        // Port 0 lets the system choose a free port, and baseUrl() reports the one that was bound.
        val backend = BackendServer.start(0)
        System.setProperty("ae.base.url", backend.baseUrl())
        System.setProperty("service.base.url", backend.baseUrl())
        val activity = Robolectric.buildActivity(PreloginActivity::class.java, Intent("rs.telleza.android.ae.adriatic.action.LOGIN"))
            .setup().get()
        val binding = activity.binding as PreloginActivityBindingBase
        assertEquals(activity.getString(R.string.app_name), binding.titleView.text.toString())
        assertEquals(activity.getString(R.string.prelogin__btn_register), binding.actionButton.text.toString())
        // The promo data arrives off the main thread: this polls up to 50 times, 100 ms apart
        // (about 5 s), idling the main looper so posted adapter updates apply, and stops once both
        // messages are there.
        for (i in 0 until 50) {
            if (binding.messages.adapter?.itemCount == 2) break
            Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, binding.messages.adapter?.itemCount)
        // The home must make exactly these three calls, in this order: authentication, then the
        // session, then the prelogin data.
        assertEquals(listOf("authenticate", "establishBackendSession", "getPreloginData"), backend.calls().map { it.method() })
        // Closing the backend here shows that the clicks below need no backend calls.
        backend.close()

        binding.actionButton.performClick()
        // The click's navigation is posted, so the looper is idled before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ActivationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        activity.findViewById<TextView>(R.id.optionLocator).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LBSActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
