/*
 * Tests three element views under Robolectric: a radio group that checks the model's value and
 * sends the picked id, a notification whose click runs its action, and horizontal progress bars.
 * Each test attaches a fresh screen fragment to a new activity, builds the view on it, and then
 * reads either its widgets or the pairs its presenter appends to an empty KeyValueList.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupViewsTest
import hr.telleza.services.ae.core.android.model.ActionBack
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.AEHorizontalProgressBars
import hr.telleza.services.ae.core.ui.android.model.AEInputRadios
import hr.telleza.services.ae.core.ui.android.model.AENotification
import hr.telleza.services.ae.core.ui.android.model.RadioItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AEChoiceViewsTest {

    /**
     * Builds a fully set-up FragmentActivity and commits the screen into it with commitNow, so the
     * fragment is attached before any element view is built on it.
     */
    private fun screen() = AEGroupViewsTest.Screen().also {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(it, "screen").commitNow()
    }

    /**
     * Each item's label is its id in upper case, so "a" is shown as "A".
     */
    private fun radio(id: String) = RadioItem().apply { this.id = id; label = StyledString(id.uppercase()) }

    @Test
    fun radiosCheckTheValuesItemAndSendTheCheckedId() {
        // The value "b" matches the second item, so the button at child index 1 is the one
        // expected to be checked.
        val model = AEInputRadios().apply { key = "plan"; value = "b"; items = listOf(radio("a"), radio("b")) }
        val radios = AEInputRadiosView(screen(), model).also { it.start() }
        val group = radios.view as RadioGroup
        assertTrue((group.getChildAt(1) as RadioButton).isChecked)

        // Clicking the first button moves the check to "a". The presenter then appends exactly one
        // pair, made of the model's key and the checked id.
        group.getChildAt(0).performClick()
        assertEquals(listOf("plan" to "a"), radios.getPresenter().appendData(KeyValueList()).map { it.key to it.value })
    }

    @Test
    fun notificationRunsItsActionAndBarsScaleToTheLargestValue() {
        val screen = screen()
        val back = ActionBack()
        // Clicking the notification's view runs its action on the screen, and the screen records
        // the action in performed.
        AENotificationView(screen, AENotification().apply { action = back }).also { it.start() }.view.performClick()
        assertEquals(listOf(back), screen.performed)

        val model = AEHorizontalProgressBars().apply {
            labels = listOf(StyledString("rent"), StyledString("food"))
            values = listOf(100.0, 25.0)
            colors = listOf("#000000", "#ffffff")
        }
        // The bars scale to the largest value, 100. The bar for 100 therefore reads 100 and the
        // bar for 25 reads 25; the bars are the children at indices 1 and 3.
        val list = AEHorizontalProgressBarsView(screen, model).view as LinearLayout
        assertEquals(listOf(100, 25), listOf(1, 3).map { (list.getChildAt(it) as ProgressBar).progress })
    }
}
