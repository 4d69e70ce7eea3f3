/*
 * Shows a dialog where the user picks contacts, configured by the `data` bundle argument, and
 * hands the result back to the host `screen` as an action. `initViews` creates the adapter and the
 * selection tracker, then wires the view model's LiveData to the list: new contact lists are
 * submitted to the adapter, and the `showSelected` flag switches between the selected subset and
 * the full list. Search text filters the adapter. Selecting a contact, confirming a list of
 * identifiers, cancelling or closing each performs an action on `screen` and then dismisses the
 * dialog, so `screen` must be assigned before any of these events arrive.
 */
package hr.telleza.android.core.ui.contacts

import android.Manifest
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.arguments.BundleArgument
import app.cache.DiskCacheEditor
import callbacks.ContactsCommitCallback
import callbacks.SelectionCommitCallback
import androidx.core.content.ContextCompat
import contactlist.SelectionController
import contracts.ContactsResultContract
import app.binding.ContactSelectorBinding
import filter.ContactsFilter
import helpers.AEViewHelpers
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.ActionContactSelectorDialog
import observers.SelectionObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import rs.telleza.android.ae.adriatic.R
import app.ui2.BaseBindingDialogFragment

class ActionContactSelectorDialogFragment :
    BaseBindingDialogFragment<ContactSelectorBinding, ActionContactSelectorViewModel>() {
    companion object {
        @JvmStatic
        fun filterAdapter(fragment: ActionContactSelectorDialogFragment, s: String?) {
            // Filtering is skipped while only selected contacts are shown, so search text never
            // narrows that view.
            if (!fragment.adapter.showSelectedOnly) {
                fragment.adapter.filter.filter(s)
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.dialog_contact_selector
    var data by BundleArgument<ActionContactSelectorDialog>(1)
    /**
     * The view model is built lazily from `data`, so the argument must be present before
     * `viewModel` is first read in `initViews`.
     */
    override val viewModel: ActionContactSelectorViewModel by viewModel { AEViewHelpers.toParameters(data) }

    /**
     * Registered as a property initializer because activity-result callbacks must be registered
     * before the fragment reaches the started state.
     */
    val resultLauncher =
        registerForActivityResult(
            ContactsResultContract(),
            ContactsResultCallback(this)
        )
    lateinit var adapter: SelectionController

    lateinit var selectionTracker: DiskCacheEditor

    lateinit var screen: AEScreenFragment

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolbar.apply {
            navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
            title = data.dialogTitle
            setNavigationOnClickListener {
                dismiss()
            }
        }

        adapter = SelectionController(requireContext(), viewModel)
        selectionTracker = DiskCacheEditor(adapter)
        selectionTracker.running = data.cancellable

        setHeaderText(0, data.confirmText)

        adapter.selectionTracker = selectionTracker

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        (selectionTracker.queue as MutableList<Any>).add(SelectionObserver(this, 2))

        // The view model reads the tracker's `ref` as a map; the cast throws a ClassCastException
        // if `ref` is not a Map.
        viewModel.selectionMap = selectionTracker.ref as Map<*, *>

        viewModel.showSelected.observe(viewLifecycleOwner) { isSelection ->
            adapter.showSelectedOnly = isSelection
            // Switching modes clears the search text without submitting it, so the old query does
            // not carry over to the new list.
            binding.searchView.setQuery(null, false)
            if (isSelection) {
                adapter.submitList(viewModel.selectedContacts(), SelectionCommitCallback(this, isSelection, 0))
            } else {
                adapter.submitList(viewModel.contacts.value, SelectionCommitCallback(this, isSelection, 1))
            }
        }

        viewModel.contacts.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list, ContactsCommitCallback(this))

            // A new filter is built around each new list, so search always runs over the contacts
            // most recently received.
            adapter.contactsFilter = ContactsFilter(adapter, list)
        }

        viewModel.closeRequested.observe(viewLifecycleOwner) {
            screen.performAction(data.cancelAction)
            dismiss()
        }

        viewModel.contactSelected.observe(viewLifecycleOwner) { id ->
            val action = data.selectAction

            AEViewHelpers.addParameters(action, arrayOf(KeyValuePair(data.identifierListKey, id)))

            screen.performAction(action)
            dismiss()
        }

        // The search field's text narrows the list; the contacts load once the permission is granted.
        viewModel.onQueryChanged = { filterAdapter(this, it) }
        // The permission request is launched on every call to `initViews`, so recreating the view
        // asks again.
        resultLauncher.launch(Manifest.permission.READ_CONTACTS)

        viewModel.cancelled.observe(viewLifecycleOwner) {
            screen.performAction(data.cancelAction)
            dismiss()
        }

        viewModel.selectedIdentifiers.observe(viewLifecycleOwner) { base64List ->
            val action = data.selectAction

            AEViewHelpers.addParameters(action, arrayOf(KeyValuePair(data.identifierListKey, base64List)))

            screen.performAction(action)
            dismiss()
        }
    }

    /**
     * If `s` is null, the header keeps its current text.
     */
    fun setHeaderText(i: Int, s: String?) {
        if (s != null) {
            // `s` is treated as a format string and `i` is its single argument, so "%d selected"
            // with i = 0 becomes "0 selected". A specifier that does not match an Int throws.
            binding.listHeader.text = java.lang.String.format(s, *arrayOf(i))
        }
    }
}
