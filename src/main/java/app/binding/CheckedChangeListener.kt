package app.binding

import androidx.databinding.InverseBindingListener

/**
 * The two-way binding of the contact selector's "selected only" switch: its checked state goes back to the
 * view model, and the list shows only the selected contacts while it is on.
 */
class CheckedChangeListener(private val binding: ContactSelectorBinding, private val sourceId: Int) :
    InverseBindingListener {

    override fun onChange() {
        binding.viewModel?.showSelected?.value = binding.switchView.isChecked
    }
}
