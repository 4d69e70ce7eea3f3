/*
 * Runs the wrapped dialog's cancel action through the handler when invoked.
 */
package hr.telleza.android.core.ui.adaptive.actions

import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.ui.android.model.ActionDialogWrapper

/**
 * A callback that executes a "cancel" action for action dialogs
 */
class CancelActionCallback(private val action: ActionAbstract, private val handler: ActionHandler) :
    Function0<Unit> {
    /**
     * Requires an ActionDialogWrapper, otherwise the cast throws; a null cancelAction means
     * nothing is run.
     */
    override fun invoke() {
        (action as ActionDialogWrapper).cancelAction?.let { handler.handleAction(it) }
    }
}
