package z

import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.ui.android.model.ActionDialogWrapper

/**
 * The action [action] runs in the end (through a dialog wrapper, its confirm action); with a [target], only an
 * action with that target, else null.
 */
fun findAction(action: ActionAbstract?, target: String?): ActionAbstract? {
    val found = if (action is ActionDialogWrapper) findAction(action.confirmAction, target) else action
    return if (target == null || found?.target == target) found else null
}
