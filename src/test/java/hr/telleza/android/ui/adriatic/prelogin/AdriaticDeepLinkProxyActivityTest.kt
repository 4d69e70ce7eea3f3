/*
 * Checks that a view intent with the app's custom scheme resolves to
 * AdriaticDeepLinkProxyActivity. The proxy must forward it as the LOGIN action with the URI
 * wrapped in a DeepLink extra, and then finish itself.
 */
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdriaticDeepLinkProxyActivityTest {

    @Test
    fun handsTheLinkToLoginAndFinishes() {
        // a link of the scheme the manifest declares opens the proxy
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("adriatic://inbox/main?id=7"))
        // resolveActivity reads the manifest Robolectric parsed, so this fails if the intent
        // filter's scheme changes.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(AdriaticDeepLinkProxyActivity::class.java.name, target)
        // setup() runs onCreate through onResume, so the forwarding must happen within those
        // callbacks.
        val activity = Robolectric.buildActivity(AdriaticDeepLinkProxyActivity::class.java, link).setup().get()
        val forwarded = shadowOf(activity).nextStartedActivity
        assertEquals("rs.telleza.android.ae.adriatic.action.LOGIN", forwarded.action)
        // The DeepLink under deepLinkUri must hold the same Uri as the incoming intent's data.
        assertEquals(link.data, forwarded.getParcelableExtra<DeepLink>("deepLinkUri")!!.uri)
        assertTrue(activity.isFinishing)
    }
}
