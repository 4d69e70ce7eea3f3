/*
 * Sets the action bar's mediator to true when a state's validity differs from its non-null
 * expected value, and to false otherwise.
 */
package hr.telleza.android.core.ui.adaptive.elements

import x9.AEInputState

class ActionBarStateObserver(val viewModel: ActionBarViewModel) : (AEInputState) -> Unit {
    override fun invoke(state: AEInputState) {
        val changed = state.expected?.let { it != state.isValid } ?: false

        viewModel.mediator.value = changed

    }

}
