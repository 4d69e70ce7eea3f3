/*
 * Forwards a non-null action to the activity's handleAction; a null action is silently dropped.
 */
package hr.telleza.android.core.ui.prelogin

import hr.telleza.services.ae.core.android.model.ActionAbstract

internal class BasePreloginActivityHandleIntent1(private val activity: BasePreloginActivity) : (ActionAbstract?) -> Unit {

    override fun invoke(it: ActionAbstract?) {
        it?.let { activity.handleAction(it) }
    }
}
