package viewmodels

import androidx.lifecycle.ViewModel
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import x9.ActionItemViewModel

/**
 * Base view model of a core-ui element view: the screen it is on, its model and its value. A
 * subclass says when the element is enabled, sets itself up in initialize and adds its values in
 * collectData.
 */
abstract class ScreenElementViewModel(val screen: AEScreenFragment, open val model: AdaptiveElement) : ViewModel() {

    /** The element's value; it starts as the value the server sent. */
    var value: String? = (model as? AEInteractiveValue)?.value

    private val visibility by lazy { ActionItemViewModel(screen, model.logicBefore, true) }

    /** Whether the element is shown, by its visibility logic. */
    val isVisible: Boolean
        get() = visibility.validate()

    abstract fun isEnabled(): Boolean

    open fun initialize() {}

    /** Sets the value back to the one the server sent. */
    fun reset() {
        value = (model as? AEInteractiveValue)?.value
    }

    /** Passes the value on to the elements that depend on it; a plain element has none. */
    open fun propagateValue(propagateToChildren: Boolean, value: Array<out String>) {}

    open fun collectData(data: KeyValueList): KeyValueList = data
}
