/*
 * Runs the first step of a recovery-code reset, where the new code is entered on a PIN prompt. On
 * each view creation it clears any error and empty state left in the activity-scoped
 * ResetRecoveryViewModel. When navigateToConfirm fires, it empties the prompt and navigates to the
 * confirm step, passing titleConfirm.
 */
package hr.telleza.android.core.ui.staticscreens.resetrecovery

import android.os.Bundle
import android.view.View
import app.binding.FragmentResetInitRecoveryCodeBinding
import directions.InitRecoveryCodeDirections
import holders.EmptyHolder
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import rs.telleza.android.ae.adriatic.R

class InitRecoveryCodeFragment : BaseNavigationFragment<FragmentResetInitRecoveryCodeBinding,
        ResetRecoveryViewModel>() {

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

        // Reset error message and empty state

        recoveryViewModel.errorMessage.value = null

        // The shared view model outlives this fragment, so without this reset a return to this
        // screen would still show the previous error or empty state.
        recoveryViewModel.emptyState = EmptyHolder.EMPTY

        // Observe init

        recoveryViewModel.navigateToConfirm.observe(viewLifecycleOwner) {

            // Reset pin entry

            binding.pinPrompt.clear()

            // The prompt is cleared before leaving, so the entered digits are not still shown when
            // the user navigates back here.
            val titleConfirm = recoveryViewModel.state.titleConfirm

            navController().navigate(InitRecoveryCodeDirections(titleConfirm))

        }

    }

    override fun initViews(savedInstanceState: Bundle?) {

        // Keyboard scramble from config

        binding.pinPrompt.setKeyboardShuffled(

            resources.getBoolean(R.bool.should_scramble_keyboard_on_activation)

        )

        // Init info message

        binding.pinPrompt.setInfoMessage(recoveryViewModel.state.initMessage)

    }

}
