/*
 * Runs the confirm step of a recovery-code reset, where the new code is entered a second time on
 * the same PIN prompt layout as the first step. It shares the activity-scoped
 * ResetRecoveryViewModel with the other reset screens, so the prompts and titles set earlier stay
 * available. When the view model emits navigateToPin, it moves on to the PIN step and passes
 * titlePin along.
 */
package hr.telleza.android.core.ui.staticscreens.resetrecovery

import android.os.Bundle
import android.view.View
import app.binding.FragmentResetInitRecoveryCodeBinding
import directions.ConfirmRecoveryCodeDirections
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import rs.telleza.android.ae.adriatic.R

class ConfirmRecoveryCodeFragment : BaseNavigationFragment<FragmentResetInitRecoveryCodeBinding,
        ResetRecoveryViewModel>() {

    /**
     * sharedViewModel scopes this to the host activity, so each reset step reads and writes one
     * common state.
     */
    private val recoveryViewModel by sharedViewModel<ResetRecoveryViewModel>()

    companion object {

        // Consts
        const val NO_REQUEST = 0

    }

    override val layoutId: Int get() {

        return R.layout.fragment_reset_init_recovery_code

    }

    override val viewModel: ResetRecoveryViewModel get() {

        return recoveryViewModel

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Observe init

        recoveryViewModel.navigateToPin.observe(viewLifecycleOwner) {

            // The title is read when the event fires, not when the view is created, so it reflects
            // the view model's state at navigation time.
            val titlePin = recoveryViewModel.state.titlePin

            navController().navigate(ConfirmRecoveryCodeDirections(titlePin))

        }

    }

    override fun initViews(savedInstanceState: Bundle?) {

        // Keyboard scramble from config

        binding.pinPrompt.setKeyboardShuffled(

            resources.getBoolean(R.bool.should_scramble_keyboard_on_activation)

        )

        // Init info message

        if (recoveryViewModel.state.confirmMessage != null)

            // A confirm message from the view model takes priority; only when it is null does the
            // prompt fall back to the default confirm text.
            binding.pinPrompt.setInfoMessage(recoveryViewModel.state.confirmMessage)

        else

            binding.pinPrompt.setTopInfoMessageText(

                getString(R.string.registration__lbl_confirm_recovery_code_msg)

            )

    }

}
