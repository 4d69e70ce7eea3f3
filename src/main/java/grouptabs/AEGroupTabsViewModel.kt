package grouptabs

import app.util.ObservableData
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractViewModel
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.ui.android.model.AEGroupTabs
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * View model of a tabs group: new titles for tabs (tab key and title) and the index of the tab to
 * show.
 */
class AEGroupTabsViewModel(screen: AEScreen, model: AEGroupTabs) : AEGroupAbstractViewModel(screen, model) {

    val tabTextUpdates = ObservableData<KeyValuePair>()

    val tabSelections = ObservableData<Int>()
}
