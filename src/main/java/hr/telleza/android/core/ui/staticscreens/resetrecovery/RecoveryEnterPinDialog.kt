/*
 * Final step of a recovery-code reset: a PIN dialog that authenticates the user and then asks the
 * shared ResetRecoveryViewModel to reset the code. A successful login in onLoginSuccess sets
 * pinResult to loading and calls resetRecoveryCode. The pinResult observer then drives the
 * outcome. Success returns RESULT_OK with the view model's extraAction to the host activity and
 * finishes it. Failure navigates back to code entry and shows an error dialog. If biometrics are
 * enabled in the app cache, the login starts on its own as soon as the view is created.
 */
package hr.telleza.android.core.ui.staticscreens.resetrecovery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.common.dialogs.BasePinDialog
import hr.telleza.android.core.ui.common.viewmodel.BiometricsSetupViewModel
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.android.kommons.remoting.protocol.IClient
import hr.fenlevik.mobile.smap.services.authentication.android.model.AuthenticationResult
import navigation.NavigationAction
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import gd.Failure
import gd.PinLoadingResponse
import gd.PinSuccessResponse
import rs.telleza.android.ae.adriatic.R

class RecoveryEnterPinDialog : BasePinDialog<BiometricsSetupViewModel>() {

    /**
     * Activity-scoped, so it carries state and results across the reset screens.
     */
    private val recoveryViewModel by sharedViewModel<ResetRecoveryViewModel>()

    /**
     * Scoped to this dialog alone, unlike recoveryViewModel.
     */
    private val pinDialogViewModel by viewModel<BiometricsSetupViewModel>()

    companion object {

        // Consts
        const val NO_REQUEST = 0

    }

    override val viewModel: BiometricsSetupViewModel get() {

        return pinDialogViewModel

    }

    override fun onDestroyView() {

        super.onDestroyView()

        // The visibility flag is raised in onResume and lowered here, so it is true only while the
        // dialog is resumed and its view exists.
        pinDialogViewModel.isVisible = false

    }

    override fun onResume() {

        super.onResume()

        pinDialogViewModel.isVisible = true

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Observe results

        recoveryViewModel.pinResult.observe(viewLifecycleOwner) { result ->

            when (result) {

                is PinLoadingResponse -> {

                    progressDialog.show()

                }

                is PinSuccessResponse -> {

                    progressDialog.dismiss()

                    // Return as finished

                    activity?.let {

                        // The "extra_action" extra carries the view model's extraAction back to
                        // whichever caller started the activity for a result.
                        val resultIntent = Intent()

                            .putExtra("extra_action", recoveryViewModel.state.extraAction)

                        it.setResult(Activity.RESULT_OK, resultIntent)

                        it.finish()

                    }

                }

                is Failure -> {

                    // On failure the user is sent back to re-enter the recovery code before the
                    // error is shown.
                    progressDialog.dismiss()

                    // Return to recovery code entry

                    findNavController().navigate(NavigationAction(R.id.navigate_to_fragment_reset_recovery))

                    // Show error dialog

                    val activity = requireActivity()

                    val string1 = R.string.settings__title_reset_recovery_code_error
                    val string2 = R.string.settings__lbl_reset_recovery_code_error_msg
                    val string3 = R.string.common__btn_close

                    DialogUtils.showAlertDialogWithResources(activity, string1, string2, string3)

                }

            }

        }

        // Start login automatically when enabled

        val cache = (app as CoreUiApplication).cache

        if (cache.isBiometricEnabled)

            // When biometrics are enabled, a banking login starts with its prompt shown, without
            // waiting for keypad input.
            pinDialogViewModel.login(loginType = LoginType.banking, showPrompt = true)

    }

    override fun initViews(savedInstanceState: Bundle?) {

        super.initViews(savedInstanceState)

        binding.keypad.setKeyboardShuffled(

            resources.getBoolean(R.bool.should_scramble_change_recovery_code_keyboard)

        )

        binding.keypad.setInfoMessage(recoveryViewModel.state.pinMessage)

    }

    override fun onLoginSuccess(result: Any) {

        // Only an AuthenticationResult triggers the reset; any other result type is ignored.
        if (result is AuthenticationResult) {

            val it = recoveryViewModel

            // Reset recovery code

            it.pinResult.value = PinLoadingResponse

            it.resetRecoveryCode()

        }

    }

    override fun onLoginError(exception: IClient.SMAPClientException) {

    }

}
