package hostactivity

import androidx.lifecycle.ViewModel
import app.ui2.AETab
import hr.telleza.android.ae.core.architecture.EventBus
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.services.ae.core.ui.android.model.AEScreenBase
import hr.telleza.services.ae.core.ui.android.model.AEScreenBottomNavigation

/**
 * Base view model of an AE screen, created with the screen's model. A subclass adds the data of
 * the regions it holds and, for a bottom-navigation screen, says where its tabs come from.
 */
abstract class ScreenViewModel(val screen: AEScreenBase) : ViewModel() {

    /** The bus on which the screen tells its layout what changed (e.g. SHOW_TITLE_KEY). */
    val state = EventBus()

    /** The element data this view model holds; the base holds none. */
    open fun collectElementData(): List<Any> = KeyValueList()

    /** The tabs of a bottom-navigation screen (its actions); other screens have none. */
    open fun getTabs(): List<AETab?> = (screen as? AEScreenBottomNavigation)?.actions ?: emptyList()
}
