/*
 * Screen for entering the new PIN. It shares the activity-scoped ChangePinViewModel with
 * OldPinFragment. On creation it clears newPin and the error so that enterPin treats the next
 * entry as a new PIN. When navigateToConfirm signals, it moves on using the confirmation title
 * from action.
 */
package hr.telleza.android.core.ui.changepin

import android.os.Bundle
import android.view.View
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import app.binding.FragmentChangePinBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import rs.telleza.android.ae.adriatic.R
import za.NewPinTitleAction
import holders.EmptyHolder as EmptyState

internal class NewPinFragment : BaseNavigationFragment<FragmentChangePinBinding, ChangePinViewModel>() {

    override val viewModel: ChangePinViewModel get() {
        return changePinViewModel
    }

    private val changePinViewModel: ChangePinViewModel by sharedViewModel()

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override val layoutId get() = R.layout.fragment_change_pin

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            errorMessage.value = null
            // Resetting newPin means that coming back to this screen restarts at stage 2 rather
            // than treating the entry as a confirmation.
            newPin = EmptyState.EMPTY
            // New entries only: opening this screen again does not replay the last one.
            navigateToConfirm.observeChange(viewLifecycleOwner) {
                // Cleared before navigating, so the typed digits are not left on the keyboard.
                binding.keyboard.clear()
                navController().navigate(NewPinTitleAction(action.titleConfirm))
            }
        }
    }

    override fun setupKeyboard(savedInstanceState: Bundle?){
        with(binding.keyboard) {
            setInfoMessage(viewModel.action.titleNewStyle)
            // Shuffling is read from a boolean resource, so each resource set can decide it.
            setKeyboardShuffled(this.resources.getBoolean(R.bool.should_scramble_change_pin_keyboard))
        }
    }
}
