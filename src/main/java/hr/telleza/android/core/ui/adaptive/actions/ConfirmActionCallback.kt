/*
 * Runs the wrapped dialog's confirm action through the handler when invoked, the counterpart of
 * the cancel callback.
 */
package hr.telleza.android.core.ui.adaptive.actions

import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.ui.android.model.ActionDialogWrapper

/**
 * A callback that executes a "confirm" action for action dialogs
 */
class ConfirmActionCallback(private val handler: ActionHandler, private val action: ActionAbstract) :
    Function0<Unit> {
    override fun invoke() {
        // The action must be an ActionDialogWrapper, otherwise this cast throws
        // ClassCastException.
        val confirmAction = (action as ActionDialogWrapper).confirmAction
        handler.handleAction(confirmAction)
    }
}
