package callbacks

import hr.telleza.android.core.ui.contacts.ActionContactSelectorDialogFragment

/**
 * Run when the list switched between all and only the selected contacts ([showSelectedOnly]; [id] 0 the selected,
 * 1 all): the header's count is refreshed.
 */
class SelectionCommitCallback(
    private val fragment: ActionContactSelectorDialogFragment,
    val showSelectedOnly: Boolean,
    val id: Int
) : Runnable {
    override fun run() {
        fragment.setHeaderText((fragment.selectionTracker.ref as Map<*, *>).size, fragment.data.confirmText)
    }
}
