package filter

import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.ViewLbsFilterGroupBinding
import hr.telleza.android.core.ui.lbs.viewmodel.LbsViewModel
import rs.telleza.android.ae.adriatic.R

/** One category of the LBS filter dialog: its title over the check boxes of its items (view_lbs_filter_group). */
class LbsFilterCategoryView(context: Context) : FrameLayout(context) {

    lateinit var viewModel: LbsViewModel

    val binding: ViewLbsFilterGroupBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_lbs_filter_group, this, true)

    /** The items' check boxes, as their callbacks bind them. */
    val checkBoxes = mutableListOf<CheckBox>()

    fun setAllChecked(checked: Boolean) = checkBoxes.forEach { it.isChecked = checked }
}
