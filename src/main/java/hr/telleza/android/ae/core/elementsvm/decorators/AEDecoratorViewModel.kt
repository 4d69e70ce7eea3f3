/*
 * Forwards interactive-element calls (key, validity, errors, status, enabled keys) to a decorated
 * element state that is fetched again on every call. When that state is not an InteractiveElement,
 * each query falls back to a fixed answer and each command does nothing. Parent callbacks are
 * dropped.
 */
package hr.telleza.android.ae.core.elementsvm.decorators

import element.AEElementState
import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.android.model.AEDecorator
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import x9.AEInputState

class AEDecoratorViewModel(
    screen: AEScreen,
    model: AEDecorator
) : ElementViewModel(screen, model), InteractiveElement {

    /**
     * Must be assigned before any forwarded member runs; reading it first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var decoratedViewModel: () -> AEElementState
    /**
     * A non-interactive target gets the shared key "DEFAULT".
     */
    override val key: String
        get() {
            val viewModel = decoratedViewModel()
            return if (viewModel is InteractiveElement)
                viewModel.key else "DEFAULT"
        }

    /**
     * The callback is ignored, so this stays a no-op.
     */
    override fun setParentCallback(f: (key: String, result: AEInputState) -> Unit) {
        // do nothing
    }

    /**
     * A non-interactive target counts as invalid here and as having errors below, so it never
     * passes.
     */
    override fun isValid(): Boolean {
        val viewModel = decoratedViewModel()
        return if (viewModel is InteractiveElement)
            viewModel.isValid() else false
    }

    override fun hasErrors(): Boolean {
        val viewModel = decoratedViewModel()
        return if (viewModel is InteractiveElement)
            viewModel.hasErrors() else true
    }

    override fun setStatus(enabled: Boolean, messages: Array<String>?) {
        val viewModel = decoratedViewModel()
        if (viewModel is InteractiveElement) {
            viewModel.setStatus(enabled, messages)
        }
    }

    override fun setEnabledKeys(enabled: Boolean, keys: Array<String>) {
        val viewModel = decoratedViewModel()
        if (viewModel is InteractiveElement) {
            viewModel.setEnabledKeys(enabled, keys)
        }
    }

    /**
     * Unlike the other members, this forwards even to non-interactive states, through appendData.
     */
    override fun collectData(data: KeyValueList): KeyValueList {
        val viewModel = decoratedViewModel()
        return viewModel.appendData(data)
    }

}
