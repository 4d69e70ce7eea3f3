/*
 * Tests value-bearing element views: a text input, a number spinner and a promo message. Each test
 * attaches a fresh screen to a new activity, builds the view, changes it through its widgets or
 * its view model, and compares the key/value pairs the presenter appends.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupViewsTest
import hr.telleza.android.core.ui.adaptive.elements.input.AEInputTextView
import hr.telleza.android.core.ui.adaptive.elements.input.aenumberinputspinner.AENumberInputSpinnerView
import hr.telleza.android.core.ui.adaptive.elements.base.AEPromoMessageViewModel
import hr.telleza.services.ae.core.ui.android.model.AEInputText
import hr.telleza.services.ae.core.ui.android.model.AEPromoMessage
import hr.telleza.services.ae.core.ui.android.model.AENumberInputSpinner
import x9.AEInputState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AEValueViewsTest {

    /**
     * commitNow attaches the screen to a set-up activity before the caller builds a view on it.
     */
    private fun screen() = AEGroupViewsTest.Screen().also {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(it, "screen").commitNow()
    }

    /**
     * Turns any view's presenter output, appended to an empty KeyValueList, into plain key/value
     * pairs that can be compared as a list.
     */
    private fun data(view: hr.telleza.android.ae.core.elementsvm.AEAbstractView<*, *>) =
        view.getPresenter().appendData(KeyValueList()).map { it.key to it.value }

    @Test
    fun typedTextIsSentUnderTheKeyWhileTheFieldIsVisible() {
        // The model's value must appear in the EditText as soon as the view starts.
        val field = AEInputTextView(screen(), AEInputText().apply { key = "payee"; value = "Ana" }).also { it.start() }
        val edit = field.view as EditText
        assertEquals("Ana", edit.text.toString())

        edit.setText("Ivan")
        assertEquals(listOf("payee" to "Ivan"), data(field))

        // While the field is not visible, its presenter appends nothing, so the data list is
        // empty.
        field.viewModel.visibleState.value = AEInputState(false)
        assertEquals(emptyList<Pair<String, String?>>(), data(field))
    }

    @Test
    fun spinnerStepsByItsStepWithItsDecimals() {
        // The value is shown with the model's decimals, so "1.5" is displayed as "1.50". Each
        // press moves the value by the step of 1, inside the range from -5 to 5.
        val model = AENumberInputSpinner().apply { key = "months"; value = "1.5"; label = "Months"; step = 1; decimals = 2; minimum = -5; maximum = 5 }
        val spinner = AENumberInputSpinnerView(screen(), model).also { it.start() }
        val row = spinner.view as LinearLayout
        assertEquals("1.50", (row.getChildAt(2) as TextView).text.toString())

        // Child 1 decreases the value: two presses go from 1.50 to 0.50 and then to -0.50, which
        // is still above the minimum of -5.
        row.getChildAt(1).performClick()
        row.getChildAt(1).performClick()
        assertEquals(listOf("months" to "-0.50"), data(spinner))
    }

    @Test
    fun aPromoWithNoMessagesTurnsNoPageWhenItsTimerTicks() {
        // Dispatching message 1 straight to the timer's handler runs one tick without waiting.
        // With no messages there is no page to turn to, so the page selection stays null.
        val promo = AEPromoMessageViewModel(screen(), AEPromoMessage().apply { messages = emptyList() })
        promo.timer.handler.dispatchMessage(promo.timer.handler.obtainMessage(1))
        assertNull(promo.pageSelection.value)
    }
}
