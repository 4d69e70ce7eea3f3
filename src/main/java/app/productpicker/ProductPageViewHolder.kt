package app.productpicker

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductPageBinding
import hr.telleza.android.core.ui.extended.ActionListSelectorDialogEx

/** One product page: its binding, whether its amounts show, and the currency picker of its group. */
class ProductPageViewHolder(val adapter: ProductPageAdapter, val binding: ProductPageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val amountVisible = ObservableBoolean(true)

    lateinit var pickerDialog: ActionListSelectorDialogEx
}
