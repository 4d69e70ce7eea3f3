package viewmodels

import androidx.lifecycle.ViewModel
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.AdaptiveElement

/**
 * Base view model of a core-ui element view: the screen it is on and its model. A subclass says
 * when the element is enabled, sets itself up in initialize and adds its values in collectData.
 */
abstract class ScreenElementViewModel(val screen: AEScreenFragment, val model: AdaptiveElement) : ViewModel() {

    abstract fun isEnabled(): Boolean

    open fun initialize() {}

    open fun collectData(data: KeyValueList): KeyValueList = data
}
