/*
 * Collects a new recovery code during activation and follows the same pattern as the PIN screen,
 * using the activity-shared ActivationViewModel. On view creation it binds progress, resets the
 * repeat error and code holder, and waits for recoveryCodeSetEvent. That event clears the input
 * and opens the confirmation screen. Back skips any screens above the PIN entry screen and returns
 * there.
 */
package hr.telleza.android.core.ui.prelogin.activation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.binding.RecoveryCodeBinding
import hr.telleza.android.core.ui.base.BaseActivationFragment
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import hr.telleza.android.core.ui.extensions.bindProgress
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import holders.EmptyHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import rs.telleza.android.ae.adriatic.R

class InitRecoveryCodeFragment : BaseActivationFragment<RecoveryCodeBinding, ActivationViewModel>() {

    override val viewModel by sharedViewModel<ActivationViewModel> { parametersOf(null) }

    override val screenPath: String = "activation/recovery/set"

    override fun layoutId() = R.layout.fragment_set_recovery_code

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Progress is bound on every view creation, unlike the PIN screen, which checks
        // isProgressShown first.
        binding.progressContainer.bindProgress(requireContext(), navController)

        viewModel.apply {

            // Reset each time the view is created, so returning here shows no stale repeat error
            // and an empty code holder.
            recoveryRepeatError.value = null

            recoveryCode = EmptyHolder.EMPTY

            recoveryCodeSetEvent.observe(viewLifecycleOwner, Observer {

                // The input is cleared before navigating, so the field is empty if the user comes
                // back.
                binding.pinView.clear()

                navController.navigate(NavigationAction(R.id.navigate_to_fragmentConfirmRecoveryCode))
            })
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {

        binding.pinView.apply {
            // Shows the recovery code rules above the input.
            setTopInfoMessageText(getString(R.string.registration__lbl_define_recovery_code_rules_msg))
            setKeyboardShuffled(this@InitRecoveryCodeFragment.resources.getBoolean(R.bool.should_scramble_keyboard_on_activation))
        }
    }

    override fun onBackPressed() {
        // Passing false keeps fragmentInitPin on the stack and pops only the screens above it.
        navController.popBackStack(R.id.fragmentInitPin, false)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
