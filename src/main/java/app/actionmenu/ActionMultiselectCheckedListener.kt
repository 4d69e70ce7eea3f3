/*
 * Handles checkbox changes for two hosts, chosen by type. With type 0 it drives select-all in a
 * multiselect dialog; with any other type it sets showOnlyOpen on an LBS filter's view model. The
 * host must match the type, or the cast throws.
 */
package app.actionmenu

import android.widget.CompoundButton
import app.ui2.BaseBindingDialogFragment
import hr.telleza.android.core.ui.adaptive.actions.ActionMultiselectDialogFragment
import hr.telleza.android.core.ui.lbs.LBSFilterDialog

class ActionMultiselectCheckedListener(private val host: BaseBindingDialogFragment<*, *>, private val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> (host as ActionMultiselectDialogFragment).apply {
                // All selectable ids take the new checked state only while updatingSelectAll is
                // true; otherwise nothing happens.
                if (updatingSelectAll) selectionTracker.setItemsSelected(adapter.selectableElementIds, isChecked)
            }
            else -> {
                (host as LBSFilterDialog).apply {
                    viewModel.showOnlyOpen = isChecked
                }
            }
        }
    }
}
