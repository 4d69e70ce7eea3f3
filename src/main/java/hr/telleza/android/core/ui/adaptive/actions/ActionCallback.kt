package hr.telleza.android.core.ui.adaptive.actions

import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.services.ae.core.android.model.ActionAbstract

/**
 * A callback function that executes an [ActionAbstract] with an [ActionHandler]
 */
class ActionCallback(private val handler: ActionHandler, private val action: ActionAbstract) :
    Function0<Unit> {
    override fun invoke() {
        // The action is handled each time the callback is invoked.
        handler.handleAction(action)
    }
}
