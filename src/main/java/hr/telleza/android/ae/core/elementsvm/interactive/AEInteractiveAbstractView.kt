/*
 * Forwards the key, enabled, validity, error and status calls of an interactive element to its
 * view model, which holds the element's state; in AEInteractiveAbstractViewModel validity is the
 * logic view model's validate result and errors are its negation. setParentCallback is the
 * exception, since the view ignores it, so results from onResult reach a parent only through a
 * callback set on the view model.
 */
package hr.telleza.android.ae.core.elementsvm.interactive

import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.services.ae.core.android.model.AEInteractive
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import x9.AEInputState

/**
 * [InteractiveElement] abstract view
 */
abstract class AEInteractiveAbstractView<MODEL : AEInteractive, VIEW_MODEL : AEInteractiveAbstractViewModel>(
    screen: AEScreen,
    model: MODEL
) : AEAbstractView<MODEL, VIEW_MODEL>(screen, model),
    InteractiveElement {

    final override val key: String
        get() = viewModel.key

    final override fun setParentCallback(f: (key: String, result: AEInputState) -> Unit) {
        // Not kept by the view
    }

    override fun isEnabled(): Boolean = viewModel.isEnabled()

    final override fun isValid(): Boolean = viewModel.isValid()

    override fun setStatus(enabled: Boolean, messages: Array<String>?) =
        with(viewModel) { setStatus(enabled, messages) }

    override fun hasErrors(): Boolean = viewModel.hasErrors()

    /**
     * The view model changes the status only when its own key is among keys.
     */
    override fun setEnabledKeys(enabled: Boolean, keys: Array<String>) = viewModel.setEnabledKeys(enabled, keys)
}
