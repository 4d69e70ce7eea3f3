package presenter

import cache.ActionsCache
import hr.telleza.android.ae.core.actions.AEActions
import modules.ActionModule

/**
 * Presents actions through the application's action module and the actions cache.
 */
class ActionsPresenter(val actionModule: ActionModule, val actionsCache: ActionsCache) : AEActions
