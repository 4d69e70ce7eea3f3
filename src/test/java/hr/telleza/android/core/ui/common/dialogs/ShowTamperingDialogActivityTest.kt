/*
 * Starts the tampering screen with a single root detection in its intent and checks the alert it
 * raises. The message must appear somewhere in the dialog's view tree and in its message view,
 * with the title view reading Warning. A click on the positive button, followed by draining the
 * main looper, must leave the activity finishing.
 */
package hr.telleza.android.core.ui.common.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import rs.telleza.android.ae.adriatic.R

/** The self-protection stand-in reports a rooted device: the tampering screen warns, and ignoring closes it. */
@RunWith(RobolectricTestRunner::class)
class ShowTamperingDialogActivityTest {

    @Test
    fun aRootDetectionIsShownAndCanBeIgnored() {
        // Detections travel as a string list extra under raspDetectionsList; only ROOT is passed,
        // so the root message is the only one checked.
        val intent = Intent(RuntimeEnvironment.getApplication(), ShowTamperingDialogActivity::class.java)
            .putStringArrayListExtra("raspDetectionsList", arrayListOf("ROOT"))
        // setup() takes the activity through create, start and resume, so the dialog is already up
        // when ShadowDialog is asked for the latest one.
        val activity = Robolectric.buildActivity(ShowTamperingDialogActivity::class.java, intent).setup().get()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("The device is rooted. Using the app on it is not safe."))
        // the title in the dialog's title line, the message below it
        assertEquals("Warning", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("The device is rooted. Using the app on it is not safe.", dialog.findViewById<TextView>(R.id.message)!!.text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click's effects may be posted to the main looper, so it is drained before
        // isFinishing is read.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    /**
     * Gathers the text of every TextView under the view, depth first; leaf views of other kinds
     * add nothing, so the result can be searched for a message wherever the layout puts it.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
