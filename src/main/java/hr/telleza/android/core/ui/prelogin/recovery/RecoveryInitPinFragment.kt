package hr.telleza.android.core.ui.prelogin.recovery

import android.os.Bundle
import android.view.View
import app.binding.KeyboardInputBinding
import androidx.navigation.ActionOnlyNavDirections as ActionDirections
import holders.EmptyHolder
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import rs.telleza.android.ae.adriatic.R

class RecoveryInitPinFragment : BaseNavigationFragment<KeyboardInputBinding, RecoveryViewModel>() {

    /**
     * Koin scopes this view model to the activity, so PIN state is shared with the other recovery
     * screens.
     */
    private val vmd by sharedViewModel<RecoveryViewModel>()

    override val viewModel: RecoveryViewModel
        get() = vmd

    override val layoutId get() = R.layout.fragment_recovery_input_pin
    override fun getRoutePath() = "activation/pin/set"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {
            // Cleared on each view creation, so coming back to this screen drops any earlier
            // repeat error and confirmed PIN.
            pinRepeatError.value = null
            confirmedPin = EmptyHolder.EMPTY
            // Tied to the view lifecycle, so this observer is removed when the view is destroyed. New entries
            // only: the last one does not move on again when the user comes back to this screen.
            pinSetEvent.observeChange(viewLifecycleOwner) {
                binding.keyboardInput.clear()
                navController.navigate(ActionDirections(R.id.navigate_to_fragmentConfirmPin))
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.keyboardInput.setKeyboardShuffled(resources.getBoolean(R.bool.should_scramble_keyboard_on_activation))
    }
}
