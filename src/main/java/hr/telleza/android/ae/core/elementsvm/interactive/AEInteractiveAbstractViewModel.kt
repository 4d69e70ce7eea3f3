package hr.telleza.android.ae.core.elementsvm.interactive

import hr.telleza.android.ae.core.elements.InteractiveElement
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.android.model.AEInteractive
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import x9.ActionItemViewModel
import x9.AEInputState

/**
 * View model implementation for [InteractiveElement]
 */
abstract class AEInteractiveAbstractViewModel(screen: AEScreen, model: AEInteractive) :
    ElementViewModel(screen, model), InteractiveElement {

    /**
     * The constructor accepts only an AEInteractive model, so this cast holds for the model passed
     * in.
     */
    final override val key: String
        get() = (model as AEInteractive).key

    /**
     * Logic view model
     */
    val logic: ActionItemViewModel = ActionItemViewModel(
        screen, model.logic, false
    )

    /**
     * Reference to parent callback
     */
    private var parentCallback: (key: String, result: AEInputState) -> Unit = { _, _ -> }

    /**
     * Handle result propagation to parent
     * @param result  [AEInputState]
     */
    fun onResult(result: AEInputState) {
        // Until a parent callback is set, the default no-op lambda silently drops results. The key
        // lets the parent tell which element reported.
        parentCallback.invoke(key, result)
    }

    final override fun setParentCallback(f: (key: String, result: AEInputState) -> Unit) {
        // Only one callback is held, and each call replaces the previous one.
        parentCallback = f
    }

    /**
     * Built from model.logic, so validity follows the element's logic rules.
     */
    override fun isValid(): Boolean = logic.validate()

    override fun hasErrors(): Boolean = !isValid()

    /** Enables or disables the element, keeping its stored value; the messages are not shown. */
    override fun setStatus(enabled: Boolean, messages: Array<String>?) {
        enabledState.value = AEInputState(enabled, enabledState.value?.value)
    }

    /** Enables or disables the element when its key is among [keys]. */
    override fun setEnabledKeys(enabled: Boolean, keys: Array<String>) {
        if (key in keys) setStatus(enabled, null)
    }
}
