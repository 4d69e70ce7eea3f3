/*
 * Passes a non-null action to the activity, cast to ActionHandler; a null action is ignored.
 */
package hr.telleza.android.core.ui.adaptive.actions

import hr.telleza.android.ae.core.actions.ActionHandler
import androidx.fragment.app.FragmentActivity
import hr.telleza.services.ae.core.android.model.ActionAbstract

private fun startPublicOrProtected(handler: FragmentActivity, action: ActionAbstract?) {
	action?.let {
		(handler as ActionHandler).handleAction(action)
	}
}
