/*
 * Shows a dialog with a list of actions, taken from the dialog data in the fragment's arguments,
 * and lets the user pick several of them through a selection tracker keyed by strings. initViews
 * builds the adapter first, then the tracker, whose predicate gets the adapter and data.maxValues.
 * The tracker is handed back to the adapter, and the values packed into the subtitle are selected
 * up front. After that, a selection observer keeps the cancel and confirm buttons and the
 * select-all checkbox in step with the selection. onOffsetChanged shows the toolbar title only at
 * certain app-bar offsets and uses titleSet so the title is not set again on every callback.
 */
package hr.telleza.android.core.ui.adaptive.actions

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy

import com.google.android.material.appbar.AppBarLayout

import hostactivity.ActivityHost
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.FetchData
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.ui.android.model.ActionMultiselectDialog

import app.binding.FragmentActionMultiselectDialogBinding

import actionlist.ActionDetailsLookup
import actionlist.ActionKeyProvider
import actionlist.ActionListAdapter
import actionlist.ActionSelectionPredicate

import app.arguments.BundleArgument
import app.actionmenu.ActionMultiselectCheckedListener
import app.actionmenu.ActionMultiselectClickListener
import app.actionmenu.ActionMultiselectViewModel
import app.ui2.BaseBindingDialogFragment

import kotlin.math.abs

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ActionMultiselectDialogFragment :
    BaseBindingDialogFragment<FragmentActionMultiselectDialogBinding, ActionMultiselectViewModel>(),
    AppBarLayout.OnOffsetChangedListener {
    private val dataDelegate: BundleArgument<ActionMultiselectDialog> = BundleArgument(1)
    /**
     * Koin builds the view model lazily and passes the current dialog data as its parameter.
     */
    override val viewModel: ActionMultiselectViewModel by viewModel { parametersOf(data) }

    /**
     * Set before initViews, which passes it to the adapter; a restored dialog takes the host's current screen.
     */
    lateinit var screen: AEScreenFragment
    /**
     * Is false only while updateSelectAllCheckbox writes the checkbox from code, and true at all
     * other times.
     */
    var updatingSelectAll = true
    var data: ActionMultiselectDialog by dataDelegate
    lateinit var selectionTracker: SelectionTracker<String>
    lateinit var adapter: ActionListAdapter
    var titleSet: Boolean = false

    /**
     * Example with a toolbar 56 high and a header 200 high: at offset -30 the title is cleared,
     * and at offset -60 it is set once. If the header is shorter than the toolbar, say 40, an
     * offset of exactly -40 also shows the title.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (abs(verticalOffset) < binding.toolbar.height && abs(verticalOffset) != binding.header.measuredHeight) {
            binding.toolbar.title = null
            titleSet = false
        } else if (!titleSet) {
            binding.toolbar.title = data.dialogTitle
            titleSet = true
        }
    }

    override val layoutId: Int
        get() = rs.telleza.android.ae.adriatic.R.layout.fragment_action_multiselect_dialog

    override fun onDestroy() {
        super.onDestroy()
        // Clearing runs after super.onDestroy, and selectionTracker must have been set by
        // initViews by then.
        selectionTracker.clearSelection()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), rs.telleza.android.ae.adriatic.R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener(ActionMultiselectClickListener(this, 2))
        binding.appBar.addOnOffsetChangedListener(this)
        // The adapter has to exist before the tracker is built, since the key provider and the
        // selection predicate both take it.
        // A dialog that the framework restored has no screen set: it takes the host's current screen, as the executor does.
        if (!::screen.isInitialized) (activity as? ActivityHost)?.currentScreen?.let { screen = it }
        adapter = ActionListAdapter(screen, data.fetchData, data.pageSize, data.pagination)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.setAdapter(adapter)

        // Builds the selection tracker and wires its touch, gesture and band-selection handlers.
        val builder = SelectionTracker.Builder(
            "action-multiselect", binding.list, ActionKeyProvider(adapter), ActionDetailsLookup(binding.list),
            StorageStrategy.createStringStorage()
        )
        // The predicate gets the adapter and data.maxValues for its checks.
        val selectionPredicate = ActionSelectionPredicate(adapter, data.maxValues)
        val tracker = builder.withSelectionPredicate(selectionPredicate).build()
        selectionTracker = tracker
        adapter.selectionTracker = selectionTracker

        // The subtitle holds preselected keys joined by data.separator. For example, "a,b" with
        // separator "," selects the keys a and b.
        data.subtitle?.let { subtitle ->
            subtitle.split(data.separator)?.let { values ->
                selectionTracker.setItemsSelected(values, true)
            }
        }
        // These run once before the observer is added, so the buttons and checkbox reflect the
        // preselected values right away.
        updateButtonsEnabled()
        updateSelectAllCheckbox()

        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                updateButtonsEnabled()
                updateSelectAllCheckbox()
            }
        })

        binding.cancelButton.setOnClickListener(ActionMultiselectClickListener(this, 1))
        binding.confirmButton.setOnClickListener(ActionMultiselectClickListener(this, 0))

        binding.selectAll.setOnCheckedChangeListener(ActionMultiselectCheckedListener(this, 0))
    }

    fun updateSelectAllCheckbox() {
        updatingSelectAll = false
        // The checkbox is checked when the number of selectable ids equals the selection size.
        // With no selectable ids and nothing selected, it is checked.
        binding.selectAll.isChecked = adapter.selectableElementIds.size == selectionTracker.selection.size()
        updatingSelectAll = true
    }

    fun updateButtonsEnabled() {
        // If minValues is null, both buttons stay enabled. If minValues is 2 and only one item is
        // selected, both cancel and confirm are disabled.
        val enabled = data.minValues?.let { selectionTracker.selection.size() >= it } ?: true
        binding.cancelButton.isEnabled = enabled
        binding.confirmButton.isEnabled = enabled
    }
}
