package hr.telleza.android.ae.core.extensions

import hr.telleza.services.ae.core.android.model.ActionWithLogic
import x9.ActionItemViewModel

/**
 * Extension class for [ActionWithLogic] class.
 * Introduce logic view model.
 */
class ActionWithLogicEx : ActionWithLogic() {
    /**
     * Stays null until assigned, so callers must handle a missing logic.
     */
    var logic: ActionItemViewModel? = null
}
