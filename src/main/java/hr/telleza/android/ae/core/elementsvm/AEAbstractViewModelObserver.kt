/*
 * Callback object that takes a new input state for a view model, publishes it as the visible state
 * and then applies it. Before that, it calls notifyChanged(true) when an interactive view model
 * goes from hidden back to visible.
 */
package hr.telleza.android.ae.core.elementsvm

import hr.telleza.android.ae.core.elements.InteractiveElement
import x9.AEInputState
import util.notifyChanged

class AEAbstractViewModelObserver(
  private val viewModel: ElementViewModel
): (AEInputState?) -> Unit {
    override fun invoke(
        some: AEInputState?
    ) {
        // A null state fails here, before anything is published.
        val result = some!!
        // the element has just become visible again
        if ((result.previousValue != null && result.previousValue != result.value && result.value) && (viewModel is InteractiveElement)) {
            (viewModel as InteractiveElement).notifyChanged(true)
        }
        // The visible state is published before applyInput runs.
        viewModel.visibleState.value = result
        viewModel.applyInput(result)
    }
}
