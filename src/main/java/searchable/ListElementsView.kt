package searchable

import hr.telleza.services.ae.core.android.model.ListElement

/** An element view that shows a server-driven list whose elements can be changed in place. */
interface ListElementsView {

    fun appendElements(listElements: List<ListElement>, notifyChange: Boolean)

    fun insertAfter(listElements: List<ListElement>, anchorElementId: String, notifyChange: Boolean)

    fun removeElements(elementIds: List<String?>)

    fun updateElements(elements: List<ListElement>)
}
