/*
 * Lets the user choose which POIs to show, working on the LbsViewModel shared with the host
 * activity. initViews copies the current service codes into a fresh selection list and builds one
 * category view per category of filtered POIs. It then reacts to view-model events: a filters
 * update either re-checks everything or closes the dialog, and a dismiss request closes it.
 */
package hr.telleza.android.core.ui.lbs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableArrayList
import app.ui2.BaseBindingDialogFragment
import adapter.LbsFilterItemsAdapter
import hr.telleza.android.core.ui.lbs.viewmodel.LbsViewModel
import app.binding.DialogLbsFilterBinding
import kotlin.comparisons.reverseOrder
import logging.ErrorLogger
import filter.LbsFilterCategoryView
import filter.LbsFilterItemCallback
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import rs.telleza.android.ae.adriatic.R
import androidx.core.content.ContextCompat

class LBSFilterDialog : BaseBindingDialogFragment<DialogLbsFilterBinding, LbsViewModel>() {

    /**
     * Invoked after the super call in dismissAllowingStateLoss, which is the path used by the
     * toolbar back button and by both view-model observers.
     */
    var onDismissCallback: (() -> Unit)? = null

    override val viewModel: LbsViewModel by sharedViewModel()
    /**
     * Set once in initViews by comparing counts; it decides whether a filters update re-checks all
     * categories or closes the dialog.
     */
    private var filtersChanged = false
    private val categoryViews = mutableListOf<LbsFilterCategoryView>()
    override val layoutId: Int = R.layout.dialog_lbs_filter
    override val screenName: String = "lbs/filter"

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        onDismissCallback?.invoke()
    }

    /**
     * Only clears the shared open flag; the dismiss callback is not invoked here.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.isFilterOpen = false
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }

        with(viewModel) {
            // A new list is made each time the views are built and seeded with the current service
            // codes, so the selection starts from the last applied one.
            selectedItems = ObservableArrayList()
            serviceCodes.value?.let { selectedItems.addAll(it) }
            // Compares counts only, not contents: 5 filtered POIs with 5 codes is unchanged, 5
            // POIs with 3 codes is changed. A null POI list gives null != size, which counts as
            // changed.
            filtersChanged = filteredPois.value?.size != selectedItems.size
        }

        if (filtersChanged) binding.resetButton.setText(R.string.lbs__btn_reset)

        // reverseOrder puts categories in descending key order, and each new view is appended at
        // the end of the container, so the on-screen order follows that sort.
        viewModel.filteredPois.value?.groupBy { it.category }?.toSortedMap(reverseOrder())?.forEach {
            val filterCategoryView = LbsFilterCategoryView(requireContext())
            filterCategoryView.viewModel = viewModel
            val filterBinding = filterCategoryView.binding
            filterBinding.titleText.text = it.key
            val showPoiServices = filterCategoryView.resources.getBoolean(R.bool.lbs_filter_show_poi_services)

            it.value.forEach { item ->
                ErrorLogger.log(item.name)
                // Each item gets its own adapter, which binds one row into the category's
                // itemsContainer.
                LbsFilterItemsAdapter(filterCategoryView.context).bindTo(R.layout.item_lbs_filter_type, filterBinding.itemsContainer, LbsFilterItemCallback(filterCategoryView, showPoiServices, item))
            }

            categoryViews.add(filterCategoryView)
            binding.filtersContainer.addView(filterCategoryView, binding.filtersContainer.childCount)
        }

        // With changed filters, an update re-checks every item in every category; otherwise it
        // closes the dialog.
        viewModel.filtersUpdated.observe(viewLifecycleOwner) {
            when {
                filtersChanged -> categoryViews.forEach {
                    it.setAllChecked(true)
                }
                else -> dismissAllowingStateLoss()
            }
        }
        viewModel.dismissRequest.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }

        viewModel.showOnlyOpen = viewModel.showOnlyOpenData.value ?: false

        // The switch is shown only when the resource flag allows it, and only then is it synced
        // with and wired to the view model.
        binding.showOnlyOpen.visibility =
            if (requireContext().resources.getBoolean(R.bool.lbs_show_show_only_open_switch)) View.VISIBLE else View.GONE
        if (binding.showOnlyOpen.visibility == View.VISIBLE) {
            binding.showOnlyOpen.isChecked = viewModel.showOnlyOpen
            binding.showOnlyOpen.setOnCheckedChangeListener { _, isChecked -> viewModel.showOnlyOpen = isChecked }
        }
    }
}
