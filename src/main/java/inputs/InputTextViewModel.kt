package inputs

import app.util.ObservableData
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.AdaptiveElement

/** A text input's view model: its model, and the clicks on the field's action icon, which its view observes. */
open class InputTextViewModel(screen: AEScreenFragment, model: AdaptiveElement) : ElementViewModel(screen, model) {

    /** Set to true when the action icon is clicked. */
    val actionClicked = ObservableData<Boolean>()
}
