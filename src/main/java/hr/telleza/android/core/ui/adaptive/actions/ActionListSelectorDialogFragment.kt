/*
 * Shows a bottom-sheet dialog with a selectable, searchable list built from the
 * ActionListSelectorDialogEx stored in the fragment's arguments. onCreateView inflates the
 * binding, hands it the search handler, gives fetch-only dialogs an empty pagination and builds
 * the list adapter with the matching row preselected. onViewCreated relies on the binding, adapter
 * and search visibility logic that onCreateView sets. It configures the sheet's behavior and
 * observes three streams: a picked row goes to ActionSelectedListener, typed text filters the
 * adapter, and visibility changes go to SearchVisibilityListener.
 */
package hr.telleza.android.core.ui.adaptive.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.arguments.BundleArgument
import app.binding.AdaptiveActionsSearchBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import hostactivity.ActivityHost
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.adaptive.elements.list.ListElementsAdapter
import hr.telleza.android.core.ui.extended.ActionListSelectorDialogEx
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.ui.android.model.LESelectable
import listsupport.ListItemDecoration
import rs.telleza.android.ae.adriatic.R
import app.actionmenu.ActionMenuLayoutListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment
import x9.ActionItemViewModel
import x9.AEInputState
import hr.telleza.services.ae.core.android.model.ActionAbstract

internal class ActionListSelectorDialogFragment() : BaseBottomSheetDialogFragment() {

    constructor(action: ActionListSelectorDialogEx) : this() {
        this.action = action
    }

    /** Kept in the arguments, so the framework can restore the dialog through the no-argument constructor. */
    var action: ActionListSelectorDialogEx by BundleArgument(1)

    lateinit var binding: AdaptiveActionsSearchBinding
    /**
     * Supplies the context, decoration and owner for the adapter; while it is null, the adapter,
     * list and search visibility logic are not set up.
     */
    var screenFragment: AEScreenFragment? = null
    private lateinit var adapter: ListElementsAdapter
    /**
     * Read from the sheet container's CoordinatorLayout params in onViewCreated, so it is not
     * available before then.
     */
    lateinit var behavior: BottomSheetBehavior<*>
    /**
     * Built on first use, when the binding receives it, from the action in the arguments.
     */
    private val actionsHandler by lazy { AdaptiveActionsHandler(action.searchData) }
    private lateinit var searchViewVisiblityLogic : ActionItemViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A dialog that the framework restored has no screen set: it takes the host's current screen, as the executor does.
        if (screenFragment == null) screenFragment = (activity as? ActivityHost)?.currentScreen
        return DataBindingUtil.inflate<AdaptiveActionsSearchBinding>(inflater, R.layout.dialog_action_list_selector, container, false)
                .apply {
                    binding = this
                    setVariable(13, actionsHandler)

                    // A dialog with fetch data and no page starts with an empty one that has more: the list's
                    // load-more row fetches the rows into it, where the input looks up the row picked.
                    if (action.pagination == null && action.fetchData != null) action.pagination = LEPagination(null, true, null, null)

                    // Null when the action has neither pagination nor fetch data, and the
                    // selection search below then yields -1.
                    val adapterData = action.pagination?.elements

                    screenFragment?.let { screenFragment ->
                        val selectedIndex = adapterData
                                ?.withIndex()
                                ?.firstOrNull { it.value.id?.isNotEmpty() == true && it.value.id == (action.selectedValue ?: action.searchKey) && it.value is LESelectable }
                                ?.index ?: -1

                        adapter = ListElementsAdapter(
                                screenFragment,
                                action.fetchData,
                                action.pageSize,
                                action.pagination,
                                null
                        ).apply {
                            this.selectedIndex = selectedIndex
                        }

                        list.layoutManager = LinearLayoutManager(screenFragment.requireContext())

                        list.addItemDecoration(ListItemDecoration(screenFragment))
                        list.setAdapter(adapter)

                        searchViewVisiblityLogic = ActionItemViewModel(screenFragment, action.searchData?.clearLogic, true)
                    }

                    title.text = action.dialogTitle
                }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.root.parent as ViewGroup).apply {
            behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
            // Hiding an expanded sheet goes straight to hidden instead of stopping at the
            // collapsed state.
            behavior.skipCollapsed = true
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                ActionMenuLayoutListener(
                    binding.root,
                    this,
                    this@ActionListSelectorDialogFragment,
                    layoutParams as CoordinatorLayout.LayoutParams
                )
            )
        }
        // All three observers are bound to the view lifecycle, so they stop when the dialog's view
        // is destroyed.
        adapter.selectionData.observe(viewLifecycleOwner, ::onSelectionChanged)
        actionsHandler.events.observe(viewLifecycleOwner, ::onLabelChanged)
        searchViewVisiblityLogic.observe(viewLifecycleOwner, ::onSearchVisibilityChanged)
    }

    /**
     * Each selection builds a new ActionSelectedListener for this dialog and invokes it with the
     * chosen action.
     */
    private fun onSelectionChanged(action: ActionAbstract) = ActionSelectedListener(this)(action)

    /** A query typed in the search view filters the list. */
    private fun onLabelChanged(query: String) = adapter.filter.filter(query)

    private fun onSearchVisibilityChanged(visible: Boolean) = SearchVisibilityListener(this)(AEInputState(visible))
}
