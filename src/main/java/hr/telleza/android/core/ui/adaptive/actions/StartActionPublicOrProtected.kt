package hr.telleza.android.core.ui.adaptive.actions

import hr.telleza.android.ae.core.actions.ActionHandler
import androidx.fragment.app.FragmentActivity as b0_2
import hr.telleza.services.ae.core.android.model.ActionAbstract

/**
 * A null action is ignored; otherwise handler must be an ActionHandler or the cast throws.
 */
private fun startPublicOrProtected(handler: b0_2, action: ActionAbstract?) {
	action?.let {
		(handler as ActionHandler).handleAction(action)
	}
}
