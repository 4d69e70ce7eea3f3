package actions

import hr.telleza.services.ae.core.android.model.ActionAbstract

/** Gets the actions the user picks in a promo message. */
interface ActionListener {

    /** A message's action was picked. */
    fun onActionSelected(action: ActionAbstract)

    /** A message's action was picked that also changes the messages (e.g. closing one): the pages are redrawn. */
    fun onActionResult(action: ActionAbstract)
}
