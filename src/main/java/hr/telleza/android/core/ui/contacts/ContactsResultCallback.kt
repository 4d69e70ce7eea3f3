/*
 * Passes the contacts-permission answer to the dialog fragment's view model, which is looked up
 * only when the answer arrives.
 */
package hr.telleza.android.core.ui.contacts

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The contacts permission's answer: granted loads the dialog's contacts, refused closes the dialog. */
class ContactsResultCallback(private val fragment: ActionContactSelectorDialogFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        val viewModel = fragment.viewModel
        if (granted) {
            // The load runs off the main thread and is cancelled when the view model is cleared,
            // not when the fragment goes.
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.getContacts(mutableListOf()) }
        } else {
            viewModel.closeRequested.value = true
        }
    }
}
