/*
 * Adds a string value and a list of states to the interactive view, passing setValue, getValue,
 * setStatus and setStates straight to the view model. getValue is final, so subclasses always read
 * the value from the view model; setStatus is overridden here yet still delegates without any
 * change.
 */
package hr.telleza.android.ae.core.elementsvm.interactive

import hr.telleza.android.ae.core.elements.InteractiveValueElement
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * [InteractiveValueElement] abstract view.
 */
abstract class AEInteractiveValueAbstractView<MODEL : AEInteractiveValue, VIEW_MODEL : AEInteractiveValueViewModel>(
    screen: AEScreen,
    model: MODEL
) : AEInteractiveAbstractView<MODEL, VIEW_MODEL>(screen, model), InteractiveValueElement {

    /**
     * Set value
     * @param value string value
     */
    fun setValue(value: String?) {
        viewModel.setValue(value)
    }

    final override fun getValue(): String? = viewModel.getValue()

    override fun setStatus(enabled: Boolean, messages: Array<String>?) {
        with(viewModel) { setStatus(enabled, messages) }
    }

    override fun setStates(enabled: Boolean, states: Array<out String>?) = viewModel.setStates(enabled, states)
}
