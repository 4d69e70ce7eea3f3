/*
 * Screen view model for a bottom-navigation screen. Its tab list comes from tabDelegate when one
 * is set, and otherwise from the base ScreenViewModel.
 */
package app.ui2

import app.util.ObservableData
import hostactivity.ScreenViewModel
import hr.telleza.services.ae.core.ui.android.model.AEScreenBottomNavigation

internal class BottomNavScreen(screen: AEScreenBottomNavigation) : ScreenViewModel(screen) {

    var tabDelegate: ScreenViewModel? = null

    val tabCache = ObservableData<Any>()

    override fun getTabs(): List<AETab?> {
        return tabDelegate?.getTabs() ?: super.getTabs()
    }

}
