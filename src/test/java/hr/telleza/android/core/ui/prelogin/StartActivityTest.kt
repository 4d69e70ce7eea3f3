/*
 * Checks that StartActivity, launched as the main entry, forwards its launch extras to the login
 * action and finishes. The start helper builds the launch intent, applies the caller's extras,
 * runs the activity through setup, and returns it with the first activity it started. A
 * jsonWebToken extra also makes the forwarded intent open a new, cleared task.
 */
package hr.telleza.android.core.ui.prelogin

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    /**
     * The extras lambda runs after the action and component are set, so a test only adds the
     * extras it checks.
     */
    private fun start(extras: Intent.() -> Unit): Pair<StartActivity, Intent> {
        val launch = Intent(Intent.ACTION_MAIN).setClassName(
            "rs.telleza.android.ae.adriatic", StartActivity::class.java.name
        ).apply(extras)
        val activity = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        // nextStartedActivity is read once, right after setup, so each test sees the one intent
        // StartActivity sent while starting.
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun forwardsLoginWithItsExtrasAndFinishes() {
        val (activity, forwarded) = start { putExtra("timeout", true) }
        assertEquals("rs.telleza.android.ae.adriatic.action.LOGIN", forwarded.action)
        assertTrue(forwarded.getBooleanExtra("timeout", false))
        // Without a token, the forwarded intent carries no flags at all, unlike the token case
        // below.
        assertEquals(0, forwarded.flags)
        assertTrue(activity.isFinishing)
        // the manifest routes the implicit action to the prelogin screen
        val resolved = activity.packageManager.resolveActivity(forwarded, 0)
        assertEquals("hr.telleza.android.ui.adriatic.prelogin.PreloginActivity", resolved!!.activityInfo.name)
    }

    @Test
    fun aTokenStartsLoginOnAFreshTask() {
        val (_, forwarded) = start { putExtra("jsonWebToken", "a.b.c") }
        assertEquals("a.b.c", forwarded.getStringExtra("jsonWebToken"))
        val fresh = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with both flags compares only those two bits, so any other flag on the intent
        // does not affect the result.
        assertEquals(fresh, forwarded.flags and fresh)
    }
}
