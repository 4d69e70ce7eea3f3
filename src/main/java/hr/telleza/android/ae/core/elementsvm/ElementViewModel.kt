package hr.telleza.android.ae.core.elementsvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import x9.AEInputState

/**
 * State of one element of a screen: its model, and its enabled and visible states, which the
 * element's view observes.
 */
abstract class ElementViewModel(val screen: AEScreenFragment, val model: AdaptiveElement) : ViewModel() {

    val enabledState = MutableLiveData<AEInputState>()

    val visibleState = MutableLiveData<AEInputState>()

    /** Called by the view before it binds the view model. */
    open fun start() {
        initialize()
    }

    open fun initialize() {}

    open fun isEnabled(): Boolean = enabledState.value?.value ?: true

    /** Adds this element's values to the screen's data. */
    open fun collectData(data: KeyValueList): KeyValueList = data
}
