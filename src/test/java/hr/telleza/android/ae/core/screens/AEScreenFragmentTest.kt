/*
 * Checks AEScreenFragment's data collection and key lookup without attaching the fragment.
 * ValuePresenter is a minimal interactive value element with a fixed key, value and visibility.
 * The Screen subclass takes its element list in the constructor and leaves every other hook inert.
 * collectData should return key/value pairs only for visible elements. getElementState should find
 * an element by key whether it is visible or not, and return null for an unknown key.
 */
package hr.telleza.android.ae.core.screens

import app.ui.helpers.ElementViewFactory
import androidx.databinding.ViewDataBinding
import element.AEElementState
import hr.telleza.android.ae.core.architecture.EventBus
import hr.telleza.android.ae.core.elements.AEAbstractPresenter
import hr.telleza.android.ae.core.elements.InteractiveValueElement
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.KeyValuePair
import modules.ActionModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import x9.AEInputState

// The manifest's AdriaticApplication is not built yet; the screen needs no Application.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AEScreenFragmentTest {

    /** A value element whose data goes through AEAbstractPresenter.appendData. */
    class ValuePresenter(override val key: String, private val value: String, private val visible: Boolean) :
        AEAbstractPresenter<AdaptiveElement>(), InteractiveValueElement {
        /**
         * No binding is returned; the presenter never inflates a view.
         */
        override fun getBinding(): ViewDataBinding? = null
        override fun isVisible() = visible
        override fun getValue() = value
        override fun isValid() = true
        override fun hasErrors() = false
        override fun isEnabled() = true
        override fun setStatus(enabled: Boolean, messages: Array<String>?) {}
        override fun setEnabledKeys(enabled: Boolean, keys: Array<String>) {}
        override fun setParentCallback(f: (key: String, result: AEInputState) -> Unit) {}
        override fun setStates(enabled: Boolean, states: Array<out String>?) {}
    }

    /**
     * elements is fixed at construction, so the fragment works from exactly the list the test
     * passes in.
     */
    open class Screen(override val elements: List<AEElementState>) : AEScreenFragment() {
        override fun handleAction(action: ActionAbstract) {}
        override fun execute(action: ActionAbstract) {}
        override fun performAction(action: ActionAbstract) {}
        override fun onAction(action: ActionAbstract) {}
        override fun eventBus() = EventBus()
        /**
         * Building any element view throws, so collecting data and looking up keys must work from
         * the element list alone.
         */
        override fun elementFactory() = ElementViewFactory { _, _ -> error("no element views here") }
        override fun resolveColor(color: String?) = 0
        override val uiComponents: Any = Unit
        override fun getActionModule(): ActionModule? = null
        override fun screenParameters(): List<KeyValuePair> = emptyList()
        override fun currentStep() = 0
    }

    @Test
    fun collectsVisibleValuesAndFindsElementsByKey() {
        val iban = ValuePresenter("iban", "HR1210010051863000160", true)
        val note = ValuePresenter("note", "rent", false)
        val screen = Screen(listOf(iban, note))

        // A hidden element sends nothing.
        val data = screen.collectData()
        // note is hidden, so iban is the only pair sent.
        assertEquals(listOf("iban" to "HR1210010051863000160"), data.map { it.key to it.value })

        assertSame(note, screen.getElementState("note"))
        // An unknown key gives null rather than throwing.
        assertNull(screen.getElementState("amount"))
    }
}
