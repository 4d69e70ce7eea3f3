/*
 * Launches PermissionDeniedActivity with TITLE and LABEL extras. It checks that the title and
 * label views show exactly those strings, then that clicking the button finishes the activity.
 */
package hr.telleza.android.core.ui.staticscreens

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rs.telleza.android.ae.adriatic.R

/** A refused permission's screen shows the title and label it is given; its button closes it. */
@RunWith(RobolectricTestRunner::class)
class PermissionDeniedActivityTest {

    @Test
    fun theScreenTellsWhichPermissionWasRefused() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PermissionDeniedActivity::class.java)
            .putExtra("TITLE", "Camera").putExtra("LABEL", "Allow the camera in the settings to scan codes.")
        // setup() runs the lifecycle through resume, so the views are filled before the assertions
        // read them.
        val screen = Robolectric.buildActivity(PermissionDeniedActivity::class.java, intent).setup().get()
        assertEquals("Camera", screen.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Allow the camera in the settings to scan codes.", screen.findViewById<TextView>(R.id.label).text.toString())
        screen.findViewById<Button>(R.id.button).performClick()
        // The screen only needs to be finishing here; no started activity or result is checked.
        assertTrue(screen.isFinishing)
    }
}
