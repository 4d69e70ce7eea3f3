package hr.telleza.android.ae.core.actions

import hr.telleza.services.ae.core.android.model.ActionAbstract

/**
 * Implemented by the screens' host activities: runs a server-driven action.
 */
interface ActionHandler {

    fun handleAction(action: ActionAbstract)

    fun execute(action: ActionAbstract)
}
