package hr.telleza.android.core.ui.prelogin

import hr.telleza.services.ae.core.android.model.ActionNavigatePublic

/**
 * Opens the public contacts screen when the token is locked.
 */
internal class BasePreloginActivityHandleTokenLocked3(private val activity: BasePreloginActivity) : () -> Unit {

    override fun invoke() {
        // A new action is built on each call, tagged "common/contacts" and disabled before
        // handling.
        activity.handleAction(ActionNavigatePublic().apply {
            tag = "common/contacts"
            enabled = false
        })
    }
}
