package hr.telleza.android.core.ui.base

import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import hr.telleza.services.ae.core.android.model.KeyValuePair

/** Opens the server-driven screens that a route names (e.g. "inbox/main") before login. */
object BaseNavigator {

    /**
     * Opens the public screen of [route] (with [parameters]) as the activity's [ActionNavigatePublic]: the executor
     * asks the backend for it; an error shows the backend's message.
     */
    fun navigate(activity: BaseActivity, route: String, parameters: List<KeyValuePair> = emptyList()) =
        activity.handleAction(ActionNavigatePublic().apply { tag = route; this.parameters = parameters })
}
