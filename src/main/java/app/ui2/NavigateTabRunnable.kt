/*
 * Runnable that performs a tab navigation on the activity using the action's parameters and the
 * screen manager, and then clears the activity's tabNavigationPending flag.
 */
package app.ui2

import hr.telleza.android.core.ui.base.ScreenActivity
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.ui.android.model.ActionNavigateTab

class NavigateTabRunnable(
    private val activity: ScreenActivity,
    private val screenManager: AEScreenManager,
    private val action: ActionNavigateTab
) : Runnable {

    override fun run() {
        action.parameters.run { activity.navigateTab(screenManager, this) }

        // Clear the flag after navigating
        activity.tabNavigationPending = false
    }
}
