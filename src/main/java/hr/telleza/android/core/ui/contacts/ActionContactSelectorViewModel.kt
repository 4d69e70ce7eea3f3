package hr.telleza.android.core.ui.contacts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.util.ObservableData
import com.fasterxml.jackson.databind.ObjectMapper
import contactlist.ContactItem
import hr.telleza.android.kommons.app.BaseApplication
import hr.telleza.services.ae.core.ui.android.model.ActionContactSelectorDialog

/**
 * The contact selector dialog of [data]: the list (headers, contacts, the extra item), which contacts are
 * selected ([selectionMap], contact id to contact), and the dialog's outcome: one contact chosen
 * ([contactSelected]), the selection confirmed ([selectedIdentifiers], Base64 JSON of the contacts) or
 * cancelled.
 */
class ActionContactSelectorViewModel(application: Application, val data: ActionContactSelectorDialog) :
    AndroidViewModel(application) {

    val context: BaseApplication get() = getApplication()
    val mapper = ObjectMapper()

    val contacts: ObservableData<List<Any>> = ObservableData()
    val showSelected: ObservableData<Boolean> = ObservableData()
    val closeRequested: ObservableData<Boolean> = ObservableData()
    val cancelled: ObservableData<Boolean> = ObservableData()
    val contactSelected: ObservableData<String> = ObservableData()
    val selectedIdentifiers: ObservableData<String> = ObservableData()

    var selectionMap: Map<*, *> = mutableMapOf<Long, Any>()

    /** Told each change of the search field's text. */
    var onQueryChanged: ((String) -> Unit)? = null

    /** The selected contacts in list order. */
    fun selectedContacts(): List<ContactItem> =
        contacts.value.orEmpty().filterIsInstance<ContactItem>().filter { selectionMap.containsKey(it.id) }
}
