package hr.telleza.android.core.ui.base

import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.KeyValuePair

/** The activity that hosts the server-driven screens, seen by a tab switch of the bottom navigation. */
interface ScreenActivity {

    /** Set while a tab's screen is being loaded; the bottom navigation takes no other tab meanwhile. */
    var tabNavigationPending: Boolean

    /** Shows the first screen of [screenManager] in the bottom navigation's tab, opened with [parameters]. */
    fun navigateTab(screenManager: AEScreenManager, parameters: List<KeyValuePair>?)
}
