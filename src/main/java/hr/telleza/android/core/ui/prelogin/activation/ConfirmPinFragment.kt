/*
 * Second PIN entry of activation: it checks the repeated PIN through the shared
 * ActivationViewModel and moves the user on. The view model is shared with the activity, so the
 * confirmed PIN and flags set on earlier screens are visible here, and onStart sends the user back
 * when that state is empty. onViewCreated picks one of two event streams. When not reactivating
 * and the build enables recovery codes, a confirmed PIN leads to the recovery-code screen.
 * Otherwise responses drive a progress dialog and lead to the done screen, an error dialog, or
 * back to SMS activation.
 */
package hr.telleza.android.core.ui.prelogin.activation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import hr.telleza.android.core.ui.extensions.bindProgress as attachProgress
import hr.telleza.android.core.ui.extensions.showInfoDialog
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import holders.EmptyHolder
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import gd.Failure
import gd.PinLoadingResponse
import gd.PinSuccessResponse
import rs.telleza.android.ae.adriatic.R
import common.ConsentDialogs as DialogFactory
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import app.binding.PinBinding

class ConfirmPinFragment : BaseNavigationFragment<PinBinding, ActivationViewModel>() {

    /**
     * sharedViewModel gives the activity-scoped instance, so this screen sees the same state as
     * the other activation screens.
     */
    override val viewModel: ActivationViewModel by sharedViewModel { parametersOf(null) }

    override val route: String = "activation/pin/confirm"

    override val layoutId: Int = R.layout.fragment_input_pin

    override fun onStart() {
        super.onStart()

        // Without activation data go back to the PIN entry screen
        if (viewModel.confirmedPin == EmptyHolder.EMPTY) {
            // Passing false keeps fragmentInitPin on the stack, so the user lands on it rather
            // than past it.
            navController().popBackStack(
                R.id.fragmentInitPin, false
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reactivation skips the progress binding; it always takes the else branch below, where
        // the progress dialog covers loading.
        if (!viewModel.isReactivation) {
            binding.progressContainer.attachProgress(requireContext(), navController())
        }

        if (!viewModel.isReactivation && resources.getBoolean(R.bool.has_recovery_code_option)) {
            // The PIN flow continues to the recovery code here; the event's value is ignored, and
            // the PIN field is cleared before leaving.
            viewModel.pinConfirmedEvent.observe(viewLifecycleOwner, { obj ->
                binding.pinView.clear()

                navController().navigate(NavigationAction(R.id.navigate_to_fragmentSetRecoveryCode))
            })
        } else {
            // Every response, including loading, clears the entered PIN first.
            viewModel.navigationEvent.observe(viewLifecycleOwner, { pinResponse ->
                binding.pinView.clear()

                when {
                    pinResponse is PinLoadingResponse -> {
                        progressDialog.show()
                    }

                    pinResponse is PinSuccessResponse -> {
                        progressDialog.dismiss()

                        navController().navigate(NavigationAction(R.id.navigate_to_fragmentActivationDone))
                    }

                    pinResponse is Failure -> {
                        progressDialog.dismiss()

                        // This server error code gets a dialog that restarts the app; other codes only show the error
                        if ((pinResponse.exception as? SMAPClientException)?.code == 100_000_010) {
                            requireActivity().showInfoDialog(
                                viewModel.activationError.value
                            ) {
                                viewModel.coreUiApplication().restartApp(requireActivity())
                            }
                        } else {
                            requireActivity().showInfoDialog(
                                viewModel.activationError.value
                            ) { }
                        }
                    }

                    else -> {
                        // Any other response dismisses the dialog and falls back to SMS
                        // activation, keeping that screen on the stack.
                        progressDialog.dismiss()

                        navController().popBackStack(
                            R.id.fragmentSMSActivation,
                            false
                        )
                    }
                }
            })
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.pinView.setTopInfoMessageText(getString(R.string.registration__lbl_confirm_pin_repeat))
        // Keyboard shuffling follows a build resource flag shared with the recovery-code screen.
        binding.pinView.setKeyboardShuffled(resources.getBoolean(R.bool.should_scramble_keyboard_on_activation))
    }

    /**
     * Built on first show or dismiss, which happens only inside observers tied to the view
     * lifecycle, so requireContext runs while attached.
     */
    private val progressDialog: Dialog by lazy {
        DialogFactory.createProgressDialog(requireContext())
    }
}
