/*
 * Clicks the contact selector dialog's select button through its generated binding and checks what
 * the view model does with the selection. It merges the selected ids into the recent-contacts set
 * in preference storage. It publishes the chosen contacts as Base64-encoded JSON. The contact list
 * and selection map are filled by hand before the click, and PolicyTestApplication supplies the
 * BaseApplication whose storage is read.
 */
package app.binding

import android.util.Base64
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingComponent
import contactlist.ContactItem
import hr.telleza.android.core.ui.contacts.ActionContactSelectorViewModel
import hr.telleza.android.kommons.app.BaseApplication
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.ui.android.model.ActionContactSelectorDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import policy.PolicyTestApplication
import rs.telleza.android.ae.adriatic.R

@Config(application = PolicyTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ContactSelectorBindingTest {

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    private fun bound(viewModel: ActionContactSelectorViewModel): ContactSelectorBinding {
        val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_contact_selector, null)
        return ContactSelectorBinding(view, object : DataBindingComponent {}).apply {
            // executePendingBindings applies the view model at once, so the select button is wired
            // before the test clicks it.
            setVariable(13, viewModel)
            executePendingBindings()
        }
    }

    @Test
    fun selectingKeepsTheNewestThreeAsRecentAndReturnsTheContactsAsBase64Json() {
        val dialog = ActionContactSelectorDialog().apply {
            dialogTitle = "Send to"; identifierListKey = "contacts"; showSearch = true
            cancelAction = ActionAbstract(); selectAction = ActionAbstract()
        }
        val viewModel = ActionContactSelectorViewModel(app, dialog)
        (app.storage as PreferenceStorage).edit().putStringSet("RECENT_CONTACTS_LIST", setOf("3")).apply()
        val contacts = listOf(5L, 8L, 9L, 12L, 20L).map { ContactItem(it, "Name $it", "09$it") }
        // Each contact's name is "Name <id>" and its number "09<id>"; for example, id 12 gives
        // "Name 12" and "0912".
        viewModel.contacts.value = contacts
        // The selection tracker's map: contact id to contact.
        viewModel.selectionMap = contacts.filter { it.id != 20L }.associateBy { it.id }

        // Contact 20 is left out of the selection map, so four of the five are selected when
        // select is clicked.
        bound(viewModel).selectButton.performClick()

        // The last three selected, newest first, push out the stored one.
        assertEquals(setOf("12", "9", "8"),
            (app.storage as PreferenceStorage).getStringSet("RECENT_CONTACTS_LIST", null))
        // selectedIdentifiers holds a JSON array encoded as Base64 without line wrapping. Parsing
        // it with the view model's own mapper gives one object per selected contact.
        val json = viewModel.mapper.readTree(Base64.decode(viewModel.selectedIdentifiers.value, Base64.NO_WRAP))
        // Entries 0 and 3 are the first and last in the map's order (5, 8, 9, 12). Each entry has
        // identifier set to the number and name set to the name.
        assertEquals(listOf("Name 5" to "095", "Name 12" to "0912"),
            listOf(json[0], json[3]).map { it["identifier"].asText() to it["name"].asText() })
        // Four entries, one for each contact in the selection map.
        assertEquals(4, json.size())
    }
}
