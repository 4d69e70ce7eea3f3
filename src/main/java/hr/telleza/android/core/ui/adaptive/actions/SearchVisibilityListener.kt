package hr.telleza.android.core.ui.adaptive.actions

import android.view.View

import x9.AEInputState

/**
 * Called when the search input disabled/enable state changes
 * Sets the search view visibility depending on the state and if present
 */
internal class SearchVisibilityListener(private val fragment: ActionListSelectorDialogFragment):
    Function1<AEInputState, Unit> {
    override fun invoke(state: AEInputState) {
        // Search is shown only when the input is enabled and the dialog has a search config.
        val searchVisible = state.enabled && fragment.action.searchData != null
        fragment.binding.searchView.visibility =  if (searchVisible) View.VISIBLE else View.GONE
    }

}
