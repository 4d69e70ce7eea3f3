package viewmodels

import app.util.ObservableData
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveAbstractViewModel
import hr.telleza.services.ae.core.ui.android.model.AEList
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * View model of a list element: the search and filter the list shows, the data it loads its
 * elements with, and the key-value pairs of the list that go with the screen's data.
 */
class AEListViewModel(screen: AEScreen, model: AEList) : AEInteractiveAbstractViewModel(screen, model) {

    /** Supplies the list's current key-value pairs; the view sets it once its adapter exists. */
    var listDataSupplier: () -> KeyValueList = { KeyValueList() }

    /** The search key; null while a search is loading. */
    val searchQuery = ObservableData<String?>()

    /** Data to reload the list with. */
    val elementsData = ObservableData<KeyValueList>()

    val appBarExpanded = ObservableData<Boolean>()

    /** Text to filter the loaded elements by. */
    val filterQuery = ObservableData<String>()

    /** Set when the user clears the list's filter from the search bar. */
    val filterCleared = ObservableData<Boolean>()

    override fun collectData(data: KeyValueList): KeyValueList {
        data.addAll(listDataSupplier())
        return data
    }

    override fun hasErrors(): Boolean = false
}
