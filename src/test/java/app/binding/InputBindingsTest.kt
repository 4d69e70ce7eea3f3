/*
 * Checks two generated bindings by setting their variables, running executePendingBindings and
 * reading the views back. The CVV step binding shows the step's position and title, writes typed
 * text into CardInputViewModel, and enables its index view only while the input has focus. The
 * action text binding shows an action's target and image and clears them when the action or its
 * image is missing. Each variable change is followed by executePendingBindings, because bound
 * views update only when pending bindings run.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageRes
import hr.telleza.services.ae.core.ui.android.model.CardCVVProgressStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pinentry.CardInputViewModel
import rs.telleza.android.ae.adriatic.R

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class InputBindingsTest {

    /**
     * An AppCompat-themed context shared by both tests, so the layouts' theme attributes resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    private val component = object : DataBindingComponent {}

    @Test
    fun cvvStepShowsItsPositionTakesTheTextAndIsActiveWhileFocused() {
        val parent = FrameLayout(context)
        // The layout is inflated into a parent, and its top-level children are passed to the
        // binding as an array, the form this binding's constructor takes.
        LayoutInflater.from(context).inflate(R.layout.view_progress_card_cvv, parent, true)
        val binding = CardCvvInputBinding(component, Array<View>(parent.childCount) { parent.getChildAt(it) })
        // Built with 1; the assertion below expects the index view to read "2".
        val step = CardInputViewModel(1, true)
        // setVariable passes the CVV step's model, whose title feeds the title view; the step data
        // has its own setter.
        binding.setVariable(12, CardCVVProgressStep().apply { key = "cvv"; title = "CVV" })
        binding.setStepData(step)
        binding.executePendingBindings()

        assertEquals("2", binding.indexView.text.toString())
        assertEquals("CVV", binding.titleView.text.toString())
        // The indicator starts INVISIBLE, so it still keeps its space in the layout.
        assertEquals(View.INVISIBLE, binding.indicatorView.visibility)
        binding.cvvInput.setText("123")
        // The typed text reaches step.value as soon as it is set, with no pending-binding pass in
        // between.
        assertEquals("123", step.value)

        // The binding's focus listener is called directly, first with true and then with false.
        // After each pass, the index view's enabled state follows the focus.
        binding.cvvInput.onFocusChangeListener.onFocusChange(binding.cvvInput, true)
        binding.executePendingBindings()
        assertTrue(binding.indexView.isEnabled)
        binding.cvvInput.onFocusChangeListener.onFocusChange(binding.cvvInput, false)
        binding.executePendingBindings()
        assertFalse(binding.indexView.isEnabled)
    }

    @Test
    fun actionTextShowsTheImageAtTheStartAndAMissingActionClearsIt() {
        // The null parent is cast to ViewGroup? to select the inflate overload that takes a
        // parent.
        val view = LayoutInflater.from(context).inflate(R.layout.item_action_menu, null as ViewGroup?)
        val binding = ActionTextBinding(view, component)
        binding.setAction(ActionAbstract().apply { target = "Pay"; image = ImageRes().apply { name = "ic_back" } })
        binding.executePendingBindings()
        assertEquals("Pay", binding.textView.text.toString())
        // The image may be set in the relative or the absolute start slot, so either one counts.
        assertNotNull(binding.textView.compoundDrawablesRelative[0] ?: binding.textView.compoundDrawables[0])

        // An image name with no matching drawable leaves the start slot empty.
        binding.setAction(ActionAbstract().apply { image = ImageRes().apply { name = "no_such_image" } })
        binding.executePendingBindings()
        assertNull(binding.textView.compoundDrawables[0])
        binding.setAction(null)
        binding.executePendingBindings()
        // A null action empties the text.
        assertEquals("", binding.textView.text.toString())
    }
}
