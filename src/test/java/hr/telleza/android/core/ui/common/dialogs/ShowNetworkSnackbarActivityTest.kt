/*
 * Checks that the app's DefaultNetworkCallback starts the no-connection screen when the network is
 * lost and closes it when a network is available again. The test finds the callback registered
 * with ConnectivityManager, drives it directly with a shadow network, builds the activity from the
 * started intent, and reads the texts in its view tree.
 */
package hr.telleza.android.core.ui.common.dialogs

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appconfig.DefaultNetworkCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork

/** The app's network callback shows the no-connection screen while the network is gone and closes it when one is back. */
@RunWith(RobolectricTestRunner::class)
class ShowNetworkSnackbarActivityTest {

    @Test
    fun theNoConnectionScreenShowsWhileTheNetworkIsLost() {
        val app = RuntimeEnvironment.getApplication()
        // single() fails unless exactly one registered callback is a DefaultNetworkCallback.
        val callback = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.single { it is DefaultNetworkCallback }
        val network = ShadowNetwork.newInstance(1)
        callback.onLost(network)
        // The loss must have started ShowNetworkSnackbarActivity, and its intent is used to build
        // the screen.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShowNetworkSnackbarActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(ShowNetworkSnackbarActivity::class.java, intent).setup().get()
        // Idling the main looper lets the screen finish the work it posted before its texts are
        // read.
        ShadowLooper.idleMainLooper()
        assertTrue(texts(screen.window.decorView).contains(screen.getString(rs.telleza.android.ae.adriatic.R.string.common__lbl_no_internet_connection_error)))

        callback.onLost(network)
        // A second loss while the screen is already showing starts no new activity.
        assertNull(shadowOf(app).nextStartedActivity)
        callback.onAvailable(network)
        // A network that becomes available finishes the open screen.
        assertTrue(screen.isFinishing)
    }

    /**
     * Collects the text of every TextView in the tree, depth-first in child order. Views that are
     * neither text views nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
