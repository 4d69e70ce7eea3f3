package actionlist

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import hr.telleza.android.core.ui.adaptive.elements.list.LEListAdapter
import hr.telleza.services.ae.core.android.model.FetchData
import hr.telleza.services.ae.core.android.model.LEPagination
import selection.Selectable
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * The list of a multiselect dialog: an [LEListAdapter] fetching with the dialog's [fetchData], starting from the
 * page the dialog came with; each row is keyed by its element id and shown activated while selected.
 */
class ActionListAdapter(
    screen: AEScreen,
    fetchData: FetchData?,
    val pageSize: Int,
    pagination: LEPagination?,
) : LEListAdapter(screen, null, fetchData?.tag, fetchData?.parameters, null) {

    lateinit var selectionTracker: SelectionTracker<String>

    init {
        this.pagination = pagination
        pagination?.elements?.let { setElements(ArrayList(it)) }
    }

    /** The keys of all loaded rows ("select all" selects these). */
    val selectableElementIds: List<String> get() = elements.mapNotNull { it.id }

    fun keyAt(position: Int): String? = elements.getOrNull(position)?.id

    fun positionOf(key: String): Int = elements.indexOfFirst { it.id == key }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.isActivated = ::selectionTracker.isInitialized && selectionTracker.isSelected(keyAt(position))
        (holder as? Selectable)?.setSelected(holder.itemView.isActivated)
    }
}
