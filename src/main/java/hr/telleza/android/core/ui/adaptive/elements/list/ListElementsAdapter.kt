package hr.telleza.android.core.ui.adaptive.elements.list

import hr.telleza.services.ae.core.android.model.FetchData
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.ui.android.model.LESelectable
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * The list of a list-selector dialog: an [LEListAdapter] fetching with the dialog's [fetchData], starting from the
 * page the dialog came with. [selectionData] carries the action of the row picked; [selectedIndex] is the row shown
 * as the current choice.
 */
class ListElementsAdapter(
    screen: AEScreen,
    fetchData: FetchData?,
    val pageSize: Int,
    pagination: LEPagination?,
    target: String?,
) : LEListAdapter(screen, null, fetchData?.tag, fetchData?.parameters, target) {

    init {
        this.pagination = pagination
        pagination?.elements?.let { setElements(ArrayList(it)) }
    }

    val selectionData get() = actionState

    var selectedIndex: Int = -1
        set(value) {
            field = value
            selectedPosition = value
            elements.forEachIndexed { index, element -> (element as? LESelectable)?.selected = index == value }
            notifyDataSetChanged()
        }
}
