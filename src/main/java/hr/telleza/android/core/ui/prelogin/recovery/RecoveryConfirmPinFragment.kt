/*
 * Second PIN entry screen of recovery, sharing the RecoveryViewModel held by the activity. On
 * every start it checks that a first PIN is held; if not, it returns to the first PIN screen. It
 * then listens for results of the activate action: loading shows a progress dialog, success moves
 * on to the done screen, and any other result pops back to the SMS step.
 */
package hr.telleza.android.core.ui.prelogin.recovery

import android.os.Bundle
import android.view.View
import app.binding.KeyboardInputBinding
import common.ConsentDialogs as DialogFactory
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import gd.PinLoadingResponse
import gd.PinSuccessResponse
import rs.telleza.android.ae.adriatic.R
import holders.EmptyHolder

class RecoveryConfirmPinFragment: BaseNavigationFragment<KeyboardInputBinding, RecoveryViewModel>() {
    override val layoutId: Int get() {
        return R.layout.fragment_recovery_input_pin
    }

    override val viewModel: RecoveryViewModel by sharedViewModel()

    override val screenPath = "activation/pin/confirm"

    /**
     * Created lazily because requireContext only works once the fragment is attached.
     */
    private val progressDialog by lazy { DialogFactory.createProgressDialog(requireContext()) }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first. Popping with inclusive false keeps
        // fragmentInitPin on the stack as the visible screen.
        if (viewModel.confirmedPin == EmptyHolder.EMPTY) {
            navController.popBackStack(R.id.fragmentInitPin, false)
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.keyboardInput.setTopInfoMessageText(getString(R.string.registration__lbl_confirm_pin_repeat))
        // A resource flag decides whether the keys are shuffled on this screen.
        binding.keyboardInput.setKeyboardShuffled(resources.getBoolean(R.bool.should_scramble_keyboard_on_activation))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // New results only: a refusal that sent the user back to the SMS step is not replayed here.
        viewModel.activateClickEvent.observeChange(viewLifecycleOwner) { event ->
            binding.keyboardInput.clear()

            // Every event first clears the entered digits, so a failed or repeated attempt starts
            // from an empty field.
            when (event) {
                is PinLoadingResponse -> progressDialog.show()
                is PinSuccessResponse -> {
                    progressDialog.dismiss()
                    navController.navigate(NavigationAction(R.id.navigate_to_fragmentActivationDone))
                }
                else -> {
                    progressDialog.dismiss()
                    // This branch covers every response type other than loading and success,
                    // errors included. fragmentSMSRecovery stays on the stack as the destination.
                    navController.popBackStack(R.id.fragmentSMSRecovery, false)
                }
            }
        }
    }
}
