package hr.telleza.android.core.ui.prelogin.activation

import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import hr.telleza.services.ae.core.android.model.ActionRequest

/**
 * Opens the AE screen [path] (e.g. "common/contacts") from the activation flow, without login: the device has no
 * token yet.
 */
fun ActivationActivity.navigateToScreen(path: String) {
    val request: ActionRequest = ActionNavigatePublic()
    request.tag = path
    request.enabled = false
    (this as ActionHandler).execute(request)
}
