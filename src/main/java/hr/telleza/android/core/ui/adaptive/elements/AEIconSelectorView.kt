package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel
import hr.telleza.services.ae.core.ui.android.model.AEIconSelector
import viewhelper.ApplicationViewHelper
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * The items in a row, each its icon over its label; the items whose ids are in the value are shown selected. A tap selects
 * the item (its id becomes the value) and runs the item's action, else the selector's.
 */
class AEIconSelectorView(screen: AEScreen, model: AEIconSelector) :
    AEInteractiveValueAbstractView<AEIconSelector, AEInteractiveValueViewModel>(screen, model) {

    override val viewModel = AEInteractiveValueViewModel(screen, model)

    /** What separates the item ids of a selection of several items. */
    val separator = ","

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View {
        val row = LinearLayout(screen.requireContext())
        val images = ApplicationViewHelper(screen.requireActivity().application)
        model.items.forEach { item ->
            val cell = LinearLayout(row.context).apply {
                orientation = LinearLayout.VERTICAL
                addView(ImageView(context).also { images.loadImage(it, item.icon) })
                addView(AppCompatTextView(context).apply { text = item.label.value })
                isSelected = item.id in viewModel.getValue()?.split(separator).orEmpty()
            }
            cell.setOnClickListener {
                for (index in 0 until row.childCount) row.getChildAt(index).isSelected = row.getChildAt(index) === cell
                viewModel.setValue(item.id)
                (item.action ?: model.action)?.let { screen.performAction(it) }
            }
            row.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        return row
    }
}
