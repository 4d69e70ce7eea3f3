/*
 * Hosts ActionMultiselectDialogFragment alone in a bare FragmentActivity, with Koin providing just
 * the view model built from the dialog model. The test checks that the confirm button follows
 * minValues and that confirming passes the select button's action to the screen with the chosen
 * ids. The screen is an anonymous subclass that records the action handed to handleAction instead
 * of running it.
 */
package hr.telleza.android.core.ui.adaptive.actions

import android.app.Application
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.actionmenu.ActionMultiselectViewModel
import hr.telleza.android.ae.core.screens.AEScreenFragmentTest
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.ui.android.model.ActionMultiselectDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rs.telleza.android.ae.adriatic.R

// Under a plain Application: the dialog needs only its view model from Koin.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ActionMultiselectDialogFragmentTest {
    /**
     * Stopping Koin after each test lets the next startKoin begin with no context already running.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun preselectedAndPickedValuesGoWithTheSelectActionOnConfirm() {
        // The view model receives the dialog model as its definition parameter, the same object
        // the fragment holds in data.
        startKoin { modules(module { viewModel { (d: ActionMultiselectDialog) -> ActionMultiselectViewModel(d) } }) }
        var handled: ActionAbstract? = null
        val screen = object : AEScreenFragmentTest.Screen(emptyList()) {
            override fun handleAction(action: ActionAbstract) { handled = action }
        }
        val dialog = ActionMultiselectDialogFragment().apply {
            data = ActionMultiselectDialog().apply {
                dialogTitle = "Accounts"
                valuesKey = "accounts"
                subtitle = "a"
                minValues = 2
                pagination = LEPagination().apply { elements = listOf("a", "b", "c").map { ListElement().apply { id = it } } }
                selectButton = hr.telleza.services.ae.core.ui.android.model.Button().apply { action = ActionRequest("select", null) }
            }
            this.screen = screen
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().get()
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(dialog, "multi").commitNow()
        val confirm = dialog.requireView().findViewById<Button>(R.id.confirm_button)

        // One preselected value is below minValues; picking a second enables confirming.
        assertFalse(confirm.isEnabled)
        // Selecting by id through the tracker adds "c" without a touch on the list.
        dialog.selectionTracker.select("c")
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        // single() asserts that confirming adds exactly one parameter to the select action.
        val sent = (handled as ActionRequest).parameters.orEmpty().single()
        // The parameter is keyed by valuesKey and joins the chosen ids with '#': "a" was chosen
        // without a pick, "c" was picked.
        assertEquals("accounts" to "a#c", sent.key to sent.value)
    }
}
