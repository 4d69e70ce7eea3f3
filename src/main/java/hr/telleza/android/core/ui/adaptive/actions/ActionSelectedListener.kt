package hr.telleza.android.core.ui.adaptive.actions

import hr.telleza.services.ae.core.android.model.ActionAbstract

/**
 * Called when an action is selected from the list
 * Executes the selected action and dismisses the dialog
 */
internal class ActionSelectedListener(private val fragment: ActionListSelectorDialogFragment) :
    Function1<ActionAbstract, Unit> {
    override fun invoke(action: ActionAbstract) {
        // The action is handled only when a screen fragment is attached. The dialog is always
        // dismissed.
        fragment.screenFragment?.let {
            it.handleAction(action)
        }
        fragment.dismiss()
    }

}
