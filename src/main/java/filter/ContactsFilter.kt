package filter

import android.widget.Filter
import contactlist.ContactItem
import contactlist.SelectionController

/** Narrows the selector's list to the contacts whose name or number contains the query; an empty query shows [list]. */
class ContactsFilter(private val adapter: SelectionController, private val list: List<Any>?) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val all = list.orEmpty()
        val found = if (constraint.isNullOrEmpty()) all else all.filterIsInstance<ContactItem>().filter {
            it.name.contains(constraint, true) || it.detail?.contains(constraint, true) == true
        }
        return FilterResults().apply { values = found; count = found.size }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.submitList(results.values as List<Any>?)
    }
}
