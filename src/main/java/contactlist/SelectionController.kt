/*
 * Shows a mixed list of contact, header and extra rows, and hands searching to contactsFilter.
 * Contacts get a SelectableItem holder over viewholder_contact, and every other row shares a plain
 * holder whose root is a TextView. Binding a contact reads selectionTracker, so it must be
 * assigned before the first bind. ItemDiff matches contacts by id and other rows by equality.
 */
package contactlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectableItemBinding
import app.cache.DiskCacheEditor
import fb.SelectableItem
import filter.ContactsFilter
import hr.telleza.android.core.ui.contacts.ActionContactSelectorViewModel
import rs.telleza.android.ae.adriatic.R

/**
 * The contact selector's list: contacts as selectable rows (viewholder_contact), other items as section rows.
 * A row's selection is kept in [selectionTracker]'s map (contact id to contact).
 */
class SelectionController(val context: Context, val viewModel: ActionContactSelectorViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiff), Filterable {

    lateinit var selectionTracker: DiskCacheEditor

    /** Only the selected contacts are listed: a deselected row leaves the list. */
    var showSelectedOnly = false

    /** The search over the latest contact list; the dialog replaces it with each new list. */
    var contactsFilter: Filter = ContactsFilter(this, null)

    override fun getFilter(): Filter = contactsFilter

    /**
     * ExtraContactItem and any unknown item get type 2, which uses the header layout just like
     * type 1.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ContactItem -> 0
        is HeaderItem -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == 0) {
            val binding: SelectableItemBinding = DataBindingUtil.inflate(inflater, R.layout.viewholder_contact, parent, false)
            return SelectableItem(binding, this)
        }
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.viewholder_contact_header, parent, false)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row text becomes the header's title or the extra item's label; an item of any other
        // class clears it.
        if (holder !is SelectableItem) {
            (holder.itemView as TextView).text = when (val item = getItem(position)) {
                is HeaderItem -> item.title
                is ExtraContactItem -> item.label
                else -> null
            }
            return
        }
        // Only type 0 makes a SelectableItem, and only a ContactItem gets type 0, so this cast
        // holds.
        val contact = getItem(position) as ContactItem
        holder.displayItem = contact
        // Selection is set again on every bind because holders are reused across rows.
        holder.isSelected.set((selectionTracker.ref as Map<*, *>).containsKey(contact.id))
        holder.binding.setItem(holder)
        holder.binding.executePendingBindings()
    }

    private object ItemDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            if (oldItem is ContactItem && newItem is ContactItem) oldItem.id == newItem.id else oldItem == newItem

        /**
         * Contents match only for the same instance, so a new ContactItem with an unchanged id is
         * still rebound.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
    }
}
