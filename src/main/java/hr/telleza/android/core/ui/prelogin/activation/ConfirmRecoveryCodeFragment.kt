/*
 * Confirmation screen for the recovery code during activation, sharing ActivationViewModel with
 * the PIN screens. It always binds the progress container and watches navigationEvent. Loading
 * shows a progress dialog, and success opens the done screen. Anything else, errors included,
 * dismisses the dialog and returns to SMS activation without showing an error dialog.
 */
package hr.telleza.android.core.ui.prelogin.activation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import hr.telleza.android.core.ui.extensions.bindProgress as attachProgress
import hr.telleza.android.core.ui.base.BaseActivationFragment as BaseActionFragment
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import gd.PinLoadingResponse
import gd.PinSuccessResponse
import rs.telleza.android.ae.adriatic.R
import common.ConsentDialogs as DialogFactory
import app.binding.RecoveryCodeBinding

class ConfirmRecoveryCodeFragment : BaseActionFragment<RecoveryCodeBinding, ActivationViewModel>() {

    override val viewModel: ActivationViewModel by sharedViewModel { parametersOf(null) }

    override val route: String = "activation/recovery/confirm"

    override val layoutId: Int = R.layout.fragment_set_recovery_code

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progressContainer.attachProgress(requireContext(), navController())

        // Unlike the PIN screen, the entered code is not cleared when an event arrives.
        viewModel.navigationEvent.observe(viewLifecycleOwner, { pinResponse ->
            when {
                pinResponse is PinLoadingResponse -> {
                    progressDialog.show()
                }
                pinResponse is PinSuccessResponse -> {
                    progressDialog.dismiss()
                    navController().navigate(NavigationAction(R.id.navigate_to_fragmentActivationDone))
                }
                else -> {
                    progressDialog.dismiss()

                    // false keeps fragmentSMSActivation on the back stack as the new top.
                    navController().popBackStack(
                        R.id.fragmentSMSActivation,
                        false
                    )
                }
            }
        })
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.pinView.setTopInfoMessageText(getString(R.string.registration__lbl_confirm_recovery_code_msg))
        binding.pinView.setKeyboardShuffled(resources.getBoolean(R.bool.should_scramble_keyboard_on_activation))
    }

    /**
     * Goes back to the existing PIN entry screen rather than pushing a new one.
     */
    override fun navigateToPinEntry() {
        navController().popBackStack(R.id.fragmentInitPin, false)
    }

    /**
     * Created lazily on first show or dismiss inside the observer, while the fragment is attached.
     */
    private val progressDialog: Dialog by lazy {
        DialogFactory.createProgressDialog(requireContext())
    }
}
