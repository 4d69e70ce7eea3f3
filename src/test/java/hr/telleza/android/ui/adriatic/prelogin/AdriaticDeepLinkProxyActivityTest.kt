package hr.telleza.android.ui.adriatic.prelogin

import android.content.Intent
import android.net.Uri
import hr.telleza.android.core.ui.deeplink.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the test until the manifest's AdriaticApplication is built.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AdriaticDeepLinkProxyActivityTest {

    @Test
    fun handsTheLinkToLoginAndFinishes() {
        val link = Uri.parse("https://bank.example/pay?id=7")
        val activity = Robolectric.buildActivity(
            AdriaticDeepLinkProxyActivity::class.java, Intent(Intent.ACTION_VIEW, link)
        ).setup().get()
        val forwarded = shadowOf(activity).nextStartedActivity
        assertEquals("rs.telleza.android.ae.adriatic.action.LOGIN", forwarded.action)
        assertEquals(link, forwarded.getParcelableExtra<DeepLink>("deepLinkUri")!!.uri)
        assertTrue(activity.isFinishing)
    }
}
