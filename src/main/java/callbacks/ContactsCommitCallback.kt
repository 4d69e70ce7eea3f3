package callbacks

import hr.telleza.android.core.ui.contacts.ActionContactSelectorDialogFragment

/** Run when a new contact list is shown: the header's count is refreshed. */
class ContactsCommitCallback(private val fragment: ActionContactSelectorDialogFragment) : Runnable {
    override fun run() {
        fragment.setHeaderText((fragment.selectionTracker.ref as Map<*, *>).size, fragment.data.confirmText)
    }
}
