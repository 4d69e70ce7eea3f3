package collapsible

import app.util.ObservableData
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractViewModel
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleAbstract
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** View model of a collapsible group: the actions it raises, which its view hands to the screen. */
abstract class AdaptiveCollapsible(screen: AEScreen, model: AEGroupCollapsibleAbstract) :
    AEGroupAbstractViewModel(screen, model) {

    val observableData = ObservableData<ActionAbstract>()
}
