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

// Moves to src/test/java when the start cycle (CoreUiApplication, AdriaticApplication, PreloginActivity and the
// files listed with them) builds: the screen runs under the manifest's application, its Koin modules and mappers.
@RunWith(RobolectricTestRunner::class)
class PreloginActivityTest {

    /** A device without an activated token: the home offers registration, and its options open their screens. */
    @Test
    fun unregisteredDeviceRegistersAndOpensOptions() {
        val activity = Robolectric.buildActivity(PreloginActivity::class.java, Intent("rs.telleza.android.ae.adriatic.action.LOGIN"))
            .setup().get()
        val binding = activity.binding as PreloginActivityBindingBase
        assertEquals(activity.getString(R.string.app_name), binding.titleView.text.toString())
        assertEquals(activity.getString(R.string.prelogin__btn_register), binding.actionButton.text.toString())

        binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ActivationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        activity.findViewById<TextView>(R.id.optionLocator).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LBSActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
