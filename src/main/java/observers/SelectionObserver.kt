package observers

import hr.telleza.android.core.ui.contacts.ActionContactSelectorDialogFragment
import selection.SelectionItemKey

/** Told each selection change of the contact selector: the header shows the new count ([id] is the lambda's slot). */
class SelectionObserver(private val fragment: ActionContactSelectorDialogFragment, val id: Int) :
    observer.SelectionObserver {
    override fun onSelectionChanged(key: SelectionItemKey) {
        fragment.setHeaderText((fragment.selectionTracker.ref as Map<*, *>).size, fragment.data.confirmText)
    }
}
