/*
 * Tests the POI filter dialog against a real LbsViewModel that Koin hands to it, with POIs and
 * service codes set directly on the view model. Each test starts Koin with that single view model,
 * stops it afterwards, and shows the dialog in an activity that is started but not resumed. The
 * first test checks category order, initial checkbox state and the button label, then that a
 * filters update checks every POI and selects all their services. The second checks how
 * unchecking, cancelling and a filters update act on the selection, the open flag and the dismiss
 * callback.
 */
package hr.telleza.android.core.ui.lbs

import android.app.Application
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import filter.LbsFilterCategoryView
import hr.telleza.android.core.ui.lbs.viewmodel.LbsViewModel
import model.PoiItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import poi.PoiRegistryImpl
import rs.telleza.android.ae.adriatic.R

// The activity is started but not resumed: the dialog's onResume reports the screen through the app's
// CoreUiApplication, which this test does not run under.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class LBSFilterDialogTest {
    /**
     * Created fresh in setUp for each test and handed to the dialog through Koin, so the test
     * reads and writes the same instance the dialog uses.
     */
    private lateinit var lbs: LbsViewModel

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        lbs = LbsViewModel(app, PoiRegistryImpl(app))
        // startKoin throws if a Koin context is already running, so tearDown's stopKoin is needed
        // between tests.
        startKoin { modules(module { viewModel { lbs } }) }
    }

    @After
    fun tearDown() = stopKoin()

    private fun poi(id: String, name: String, category: String, vararg codes: String) =
        PoiItem(id, name, category, 45.8, 15.9, null, "#mon:0800-1600", codes.toList())

    private fun show(): LBSFilterDialog {
        // Lifecycle stops at start, so the dialog is never resumed. commitNow attaches the dialog
        // at once, so requireView works right after show returns.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().get()
        return LBSFilterDialog().also { activity.supportFragmentManager.beginTransaction().add(it, "filter").commitNow() }
    }

    @Test
    fun categoriesShowInDescendingOrderAndAnUpdateReselectsEveryPoiWhenTheFiltersDiffer() {
        lbs.filteredPois.value = listOf(poi("a", "Trg", "branch", "CASH", "FX"), poi("b", "Dubrava", "ATM", "CASH"))
        lbs.serviceCodes.value = listOf("FX")
        val dialog = show()
        val categories = dialog.requireView().findViewById<LinearLayout>(R.id.filters_container)
        val views = (0 until categories.childCount).map { categories.getChildAt(it) as LbsFilterCategoryView }
        // Descending plain string order puts branch before ATM, because lowercase letters sort
        // after uppercase ones.
        assertEquals(listOf("branch", "ATM"), views.map { it.binding.titleText.text.toString() })
        // a POI is checked while one of its services is selected
        assertEquals(listOf(true, false), views.map { it.checkBoxes.single().isChecked })
        // 2 POIs against 1 selected service: the button resets
        assertEquals("Reset", dialog.requireView().findViewById<Button>(R.id.reset_button).text.toString())

        // The update takes the selection from [FX] to [FX, CASH]: the code already selected stays
        // first and the missing service of the displayed POIs is appended.
        lbs.filtersUpdated.value = Unit
        assertTrue(views.all { it.checkBoxes.single().isChecked })
        assertEquals(listOf("FX", "CASH"), lbs.selectedItems.toList())
        // The update changes the selection without closing the dialog in this test, since no
        // cancel or dismiss has been set off.
        assertTrue(dialog.isAdded)
    }

    @Test
    fun cancelOnlyClosesTheFilterWhileAnUpdateDismissesWithTheCallback() {
        lbs.filteredPois.value = listOf(poi("a", "Trg", "branch", "FX"))
        lbs.serviceCodes.value = listOf("FX")
        val dialog = show()
        var dismissed = 0
        dialog.onDismissCallback = { dismissed++ }
        // unchecking drops the POI's services from the selection only
        val box = dialog.requireView().findViewById<LinearLayout>(R.id.filters_container)
            .findViewById<CheckBox>(R.id.checkbox)
        // With Trg's only service FX removed, selectedItems becomes empty, while serviceCodes
        // still reads [FX].
        box.performClick()
        assertEquals(emptyList<String>(), lbs.selectedItems.toList())
        assertEquals(listOf("FX"), lbs.serviceCodes.value)

        lbs.isFilterOpen = true
        // Cancel is called directly with the dialog's own Dialog. It must clear isFilterOpen
        // without running onDismissCallback.
        dialog.onCancel(dialog.requireDialog())
        assertEquals(false, lbs.isFilterOpen)
        assertEquals(0, dismissed)

        // Only the filters update runs the callback, exactly once, so dismissed goes from 0 to 1.
        lbs.filtersUpdated.value = Unit
        assertEquals(1, dismissed)
    }
}
