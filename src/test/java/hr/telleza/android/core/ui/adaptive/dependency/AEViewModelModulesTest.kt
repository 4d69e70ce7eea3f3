/*
 * Checks the Koin view-model modules and two view models without any UI. Factories build view
 * models from a screen and a model. A group view model derives its validity from its visible
 * children and relays their changes through a parent callback. ActionItemViewModel evaluates logic
 * trees against the screen's values. All tests share one screen, holding a single "iban" value,
 * and Child stands in as a presenter whose validity, visibility and enabled state the test
 * controls directly.
 */
package hr.telleza.android.core.ui.adaptive.dependency

import androidx.databinding.ViewDataBinding
import grouptabs.AEGroupTabsViewModel
import hr.telleza.android.ae.core.dependency.coreViewModelModule
import hr.telleza.android.ae.core.elements.AEAbstractPresenter
import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractViewModel
import hr.telleza.android.ae.core.screens.AEScreenFragmentTest.Screen
import hr.telleza.android.ae.core.screens.AEScreenFragmentTest.ValuePresenter
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.LogicAbstract
import hr.telleza.services.ae.core.android.model.LogicAnd
import hr.telleza.services.ae.core.android.model.LogicCompare
import hr.telleza.services.ae.core.android.model.LogicFinal
import hr.telleza.services.ae.core.android.model.LogicNot
import hr.telleza.services.ae.core.android.model.LogicValue
import hr.telleza.services.ae.core.ui.android.model.AEGroupTabs
import hr.telleza.services.ae.core.ui.android.model.AEList
import hr.telleza.services.ae.core.ui.android.model.AEScreenParallax
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.ParallaxViewModel
import viewmodels.AEListViewModel
import x9.AEInputState
import x9.ActionItemViewModel

/**
 * Runs under a plain Application, and Koin is started only in the test that needs the modules.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AEViewModelModulesTest {

    /** A group child whose validity and visibility the test sets. */
    class Child(override val key: String, var valid: Boolean, var visible: Boolean = true) :
        AEAbstractPresenter<AdaptiveElement>(), InteractiveElement {
        /**
         * Holds the callback the group passes through setParentCallback, so a test can report a
         * result as the child would.
         */
        var report: (String, AEInputState) -> Unit = { _, _ -> }
        /**
         * Only setStatus changes this, so a disabled child shows that the group reached it through
         * setStatus.
         */
        var enabled = true
        override fun getBinding(): ViewDataBinding? = null
        override fun isVisible() = visible
        override fun isValid() = valid
        override fun hasErrors() = false
        override fun isEnabled() = enabled
        override fun setStatus(enabled: Boolean, messages: Array<String>?) { this.enabled = enabled }
        override fun setEnabledKeys(enabled: Boolean, keys: Array<String>) {}
        override fun setParentCallback(f: (key: String, result: AEInputState) -> Unit) { report = f }
    }

    /**
     * The screen's only value, read by the logic lookups below.
     */
    private val screen = Screen(listOf(ValuePresenter("iban", "HR1210010051863000160", true)))

    @After
    fun stop() {
        // The group and logic tests never start Koin, so stopKoin after them must do nothing
        // rather than fail.
        stopKoin()
    }

    @Test
    fun modulesCreateViewModelsFromScreenAndModel() {
        // The three modules are loaded together, as each lookup below needs.
        val koin = startKoin { modules(aeViewModelModule, coreViewModelModule, aeScreenModule) }.koin
        val tabs = AEGroupTabs().apply { key = "tabs" }

        val tabsViewModel = koin.get<AEGroupTabsViewModel> { parametersOf(screen, tabs) }
        assertEquals("tabs", tabsViewModel.key)
        // The view model wraps the very model it was given, not a copy.
        assertTrue(tabsViewModel.model === tabs)
        // factory: every element gets its own view model
        assertTrue(tabsViewModel !== koin.get<AEGroupTabsViewModel> { parametersOf(screen, tabs) })
        assertEquals("list", koin.get<AEListViewModel> { parametersOf(screen, AEList().apply { key = "list" }) }.key)
        koin.get<ElementViewModel> { parametersOf(screen, AdaptiveElement()) }
        // A parallax view model over an empty screen model collects no element data.
        assertEquals(emptyList<Any>(), koin.get<ParallaxViewModel> { parametersOf(AEScreenParallax()) }.collectElementData())
    }

    @Test
    fun groupIsValidWhileEveryVisibleChildIsAndReportsChanges() {
        // Built directly with its screen and model, without Koin.
        val group = AEGroupAbstractViewModel(screen, AEGroupAbstract().apply { key = "group" })
        val iban = Child("iban", valid = true)
        val amount = Child("amount", valid = false, visible = false)
        val reports = mutableListOf<AEInputState>()
        // Every report the group makes carries the group's own key, not the child's.
        group.setParentCallback { key, state -> assertEquals("group", key); reports.add(state) }

        // The lambda may return null entries; binding skips the null without failing.
        group.bindChildViewModels { listOf(iban, amount, null) }
        // the hidden invalid child does not count
        assertTrue(group.isValid())

        amount.visible = true
        // a child's logic result reaches the group through the callback the group gave it
        amount.report("amount", AEInputState(false, previousValue = true))
        assertFalse(group.isValid())
        // The group reports its own change from valid to invalid, with a null previous value on
        // this first report, whatever the child passed.
        assertEquals(listOf(AEInputState(false, null)), reports)

        amount.valid = true
        amount.report("amount", AEInputState(true, previousValue = false))
        // The second report carries the group's previous result, false.
        assertEquals(AEInputState(true, false), reports.last())
        // an unchanged result is not reported again
        amount.report("amount", AEInputState(true, previousValue = true))
        assertEquals(2, reports.size)

        // Only the listed key is disabled: "amount" goes off, "iban" stays on.
        group.setEnabledKeys(false, arrayOf("amount"))
        assertFalse(amount.enabled)
        assertTrue(iban.enabled)
    }

    @Test
    fun logicIsEvaluatedOverTheScreensValues() {
        fun result(logic: LogicAbstract?, default: Boolean = false) = ActionItemViewModel(screen, logic, default).run {
            // validate() must return the same result that value then holds.
            validate().also { assertEquals(it, value) }
        }
        fun final(value: Boolean) = LogicFinal().apply { this.value = value }
        fun lookup(key: String, value: String?, init: Boolean? = null) =
            LogicValue().apply { lookupKey = key; lookupValue = value; initValue = init }

        // With no logic, the default given to the view model is the result.
        assertTrue(result(null, default = true))
        assertTrue(result(lookup("iban", "HR1210010051863000160")))
        // A lookup is true only when the screen's value equals lookupValue exactly.
        assertFalse(result(lookup("iban", "HR00")))
        // a key no element sends falls back to the value the server computed
        assertTrue(result(lookup("amount", "10", init = true)))
        // A compare with no initial value evaluates to false.
        assertFalse(result(LogicCompare().apply { initValue = null }))
        // And of a final true and a Not over a mismatched lookup gives true && !false, which is
        // true.
        assertTrue(result(LogicAnd().apply { op1 = final(true); op2 = LogicNot().apply { op = lookup("iban", "HR00") } }))
    }
}
