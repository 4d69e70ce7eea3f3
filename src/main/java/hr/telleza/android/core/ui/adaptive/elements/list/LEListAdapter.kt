package hr.telleza.android.core.ui.adaptive.elements.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectableElementBinding
import app.list.holders.SelectableElementHolder
import app.util.ObservableData
import gd.FetchResult
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.FetchData
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.ui.android.model.LEAdaptiveElement
import hr.telleza.services.ae.core.ui.android.model.LESelectable
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listcache.PageCacheEntry
import rs.telleza.android.ae.adriatic.R
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * Adapter of an [AEListView]: holds the list's elements, shows each as a row made by the screen's
 * element factory (a selectable element in a [SelectableElementHolder]), and a load-more row at the end while more
 * can be fetched.
 */
open class LEListAdapter(
    val screen: AEScreen,
    val elementId: String?,
    tag: String?,
    parameters: List<KeyValuePair>?,
    val target: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /** What the elements are fetched with; null when the list has no fetch tag. */
    val fetchData: FetchData? = tag?.let { FetchData().apply { this.tag = it; this.parameters = parameters } }

    /** The loaded elements; [shown] is what the rows show (all of them unless a filter is active). */
    val elements: MutableList<ListElement> = ArrayList()
    private var shown: List<ListElement> = elements

    var pagination: LEPagination? = null
    var keyValueList = KeyValueList()

    /** The search key the current elements belong to, and the loaded pages of other keys. */
    var cacheKey: String? = null
    val pageCache: MutableMap<String, PageCacheEntry>? = HashMap()

    var loadJob: Job? = null
    var fetchDeferred: Deferred<FetchResult>? = null
    private var loading = false

    var onFilterResult: ((List<ListElement>) -> Unit)? = null

    /** The position of the selected row of a single-selection list; none by default. */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    /** Whether the list has elements to show; and the actions its rows raise. */
    val visibleState = ObservableData<Boolean>()
    val actionState = ObservableData<ActionAbstract>()

    class RowHolder(view: ViewGroup) : RecyclerView.ViewHolder(view)

    private fun hasFooter() = loading || pagination?.hasMore == true

    override fun getItemCount(): Int = shown.size + if (hasFooter()) 1 else 0

    override fun getItemViewType(position: Int): Int = when {
        position >= shown.size -> R.layout.element_le_load_more
        shown[position] is LESelectable -> R.layout.selectable_element
        else -> R.layout.element_le_adaptive_element
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false) as ViewGroup
        return if (viewType == R.layout.selectable_element) SelectableElementHolder(screen, SelectableElementBinding(view, null), this)
        else RowHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as ViewGroup
        if (holder is SelectableElementHolder) holder.bind(shown[position]) else if (position < shown.size) row.removeAllViews()
        if (position >= shown.size) {
            // The load-more row: reaching it asks for the next page, after the layout pass.
            row.post { loadMore() }
            return
        }
        val element = shown[position]
        if (element is LEAdaptiveElement) {
            val elementView = screen.elementFactory().createElementView(screen, element.element)
            row.addView(elementView.view)
            elementView.start()
        }
        val action = element.clickAction ?: (element as? LESelectable)?.action
        row.setOnClickListener(action?.let { View.OnClickListener { actionState.value = action } })
    }

    /** Fetches the next page unless one is loading or the last page was reached. */
    fun loadMore() {
        if (fetchData == null || loadJob?.isActive == true || pagination?.hasMore == false) return
        val app = screen.requireActivity().application as CoreUiApplication
        loadJob = screen.lifecycleScope.launch {
            setLoading(true)
            try {
                loadElements(this@LEListAdapter, app)
            } finally {
                setLoading(false)
                visibleState.value = elements.isNotEmpty()
            }
        }
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyDataSetChanged()
    }

    fun resetPagination() {
        pagination = LEPagination(null, true, null, null)
    }

    fun setElements(newElements: MutableList<ListElement>) {
        synchronized(elements) {
            elements.clear()
            elements.addAll(newElements)
        }
        shown = elements
        visibleState.value = elements.isNotEmpty()
    }

    fun appendElements(listElements: List<ListElement>, notifyChange: Boolean) {
        synchronized(elements) { elements.addAll(listElements) }
        if (notifyChange) notifyDataSetChanged()
    }

    fun insertAfter(listElements: List<ListElement>, anchorElementId: String, notifyChange: Boolean) {
        val index = elements.indexOfFirst { it.id == anchorElementId }
        if (index < 0) return
        synchronized(elements) { elements.addAll(index + 1, listElements) }
        if (notifyChange) {
            if (shown === elements) notifyItemRangeInserted(index + 1, listElements.size) else notifyDataSetChanged()
        }
    }

    fun removeElements(elementIds: List<String?>) {
        if (synchronized(elements) { elements.removeAll { it.id in elementIds } }) notifyDataSetChanged()
    }

    fun updateElements(updated: List<ListElement>) {
        updated.forEach { element ->
            val index = elements.indexOfFirst { it.id == element.id }
            if (index >= 0) {
                elements[index] = element
                if (shown === elements) {
                    notifyItemChanged(index)
                } else {
                    val shownIndex = shown.indexOfFirst { it.id == element.id }
                    if (shownIndex >= 0) {
                        shown = shown.toMutableList().also { it[shownIndex] = element }
                        notifyItemChanged(shownIndex)
                    }
                }
            }
        }
    }

    /** Filters the loaded elements by their search data (or name) containing the query. */
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString().orEmpty()
            val found = if (query.isEmpty()) elements else synchronized(elements) {
                elements.filter { (it.searchData ?: it.name).orEmpty().contains(query, ignoreCase = true) }
            }
            return FilterResults().apply { values = found; count = found.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shown = results.values as List<ListElement>
            notifyDataSetChanged()
            onFilterResult?.invoke(if (shown === elements) emptyList() else shown)
        }
    }

    companion object {
        /** Drops the loaded elements and fetches the list again from its first page. */
        fun refresh(adapter: LEListAdapter) {
            adapter.loadJob?.cancel()
            adapter.fetchDeferred?.cancel()
            adapter.setElements(ArrayList())
            adapter.resetPagination()
            adapter.notifyDataSetChanged()
            adapter.loadMore()
        }
    }
}
