/*
 * One click listener serves the multiselect dialog's buttons, chosen by type: 0 selects, 1
 * cancels, and any other value closes. Select and cancel attach the current selection to their
 * button's action, hand the action to screen, then dismiss.
 */
package app.actionmenu

import android.view.View
import hr.telleza.android.core.ui.adaptive.actions.ActionMultiselectDialogFragment
import hr.telleza.services.ae.core.android.model.KeyValuePair
import helpers.AEViewHelpers

class ActionMultiselectClickListener(private val fragment: ActionMultiselectDialogFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                with(fragment) {
                    val btn = data.selectButton
                    val action = btn.action
                    // The selection is joined with data.separator and stored under data.valuesKey.
                    // For example, keys a and b with separator "," give "a,b".
                    AEViewHelpers.addParameters(action, arrayOf(KeyValuePair(data.valuesKey, selectionTracker.selection.joinToString(data.separator))))
                    screen.handleAction(btn.action)
                    dismiss()
                }
            }
            1 -> {
                with(fragment) {
                    val btn = data.cancelButton
                    // The cancel button is optional; without one the dialog only dismisses.
                    btn?.let {
                        val action = it.action
                        AEViewHelpers.addParameters(action, arrayOf(KeyValuePair(data.valuesKey, selectionTracker.selection.joinToString(data.separator))))
                        screen.handleAction(it.action)
                    }
                    dismiss()
                }
            }
            else -> {
                with(fragment) {
                    // Allows closing even after the fragment state has been saved, where plain
                    // dismiss would throw.
                    dismissAllowingStateLoss()
                }
            }
        }
    }


}
