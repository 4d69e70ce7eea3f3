package filter

import android.view.View
import app.binding.ItemLbsFilterTypeBinding
import model.PoiItem

/**
 * Binds one POI of a filter category: its name on a check box that is checked while one of its services is selected.
 * Checking it selects its services, unchecking drops them. With [showPoiServices] the names of its services show
 * under it.
 */
class LbsFilterItemCallback(
    private val categoryView: LbsFilterCategoryView,
    private val showPoiServices: Boolean,
    private val item: PoiItem,
) : (ItemLbsFilterTypeBinding) -> Unit {

    override fun invoke(binding: ItemLbsFilterTypeBinding) {
        val viewModel = categoryView.viewModel
        binding.checkbox.text = item.name
        binding.checkbox.isChecked = item.codes.any { it in viewModel.selectedItems }
        binding.checkbox.setOnCheckedChangeListener { _, checked ->
            val selected = viewModel.selectedItems
            if (checked) selected.addAll(item.codes.filter { it !in selected }) else selected.removeAll(item.codes)
        }
        binding.servicesText.visibility = if (showPoiServices) View.VISIBLE else View.GONE
        if (showPoiServices) {
            binding.servicesText.text = viewModel.services.value.orEmpty().filter { it.code in item.codes }.joinToString { it.name }
        }
        categoryView.checkBoxes.add(binding.checkbox)
    }
}
