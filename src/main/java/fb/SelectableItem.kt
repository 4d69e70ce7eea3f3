package fb

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectableItemBinding
import contactlist.ContactItem
import contactlist.SelectionController

/**
 * A contact row of the selector list (viewholder_contact, variable item): the contact it shows, whether it is
 * selected, and the list whose selection a click changes.
 */
class SelectableItem(val binding: SelectableItemBinding, val selectionController: SelectionController) :
    RecyclerView.ViewHolder(binding.root) {

    /** The check box follows it; the list sets it on each bind. */
    val isSelected = ObservableBoolean()

    /** The contact the row shows; it is also the row's selection key. */
    var displayItem: ContactItem? = null

    val selectionKey: Any?
        get() = displayItem
}
