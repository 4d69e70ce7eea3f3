/*
 * Confirms the new PIN and reacts to the shared view model's outcomes. changePinResult drives the
 * progress dialog. On success, the action is returned to the caller and the activity closes. On
 * failure, the error code either sends the user back to the old PIN screen with a message or goes
 * to the generic ErrorHandler. clientError separately maps a few codes to the error handler or a
 * biometric error dialog.
 */
package hr.telleza.android.core.ui.changepin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.FragmentChangePinBinding
import common.ConsentDialogs
import app.auth.crypto.AppUtils
import hr.telleza.android.core.ui.utils.ErrorHandler
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pinchange.ChangePinFailure
import pinchange.ChangePinLoading
import pinchange.ChangePinSuccess
import rs.telleza.android.ae.adriatic.R

internal class ConfirmPinFragment : BaseNavigationFragment<FragmentChangePinBinding, ChangePinViewModel>() {

    override val layoutId = R.layout.fragment_change_pin

    /**
     * The view model is shared with the activity's other PIN screens, so errorMessage set here is
     * what the old PIN screen sees after the pop.
     */
    override val viewModel by sharedViewModel<ChangePinViewModel>()
    /**
     * The dialog is created on first use, which is normally the first ChangePinLoading.
     */
    private val progress by lazy {
        ConsentDialogs.createProgressDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the three codes below get a reaction; any other clientError is ignored here.
        viewModel.clientError.observe(viewLifecycleOwner) {
            when (it.code) {
                -190 -> ErrorHandler(AppUtils.getCoreUiApplication(context)).handle(requireActivity(), it, null)
                -170,
                -125 -> DialogUtils.showBiometricErrorDialog(
                    requireActivity(),
                    it.code
                )
            }
        }
        // Any result other than Loading dismisses the dialog, so success and failure both close it
        // first.
        viewModel.changePinResult.observe(viewLifecycleOwner) { result ->
            if (result is ChangePinLoading) progress.show() else progress.dismiss()

            if (result is ChangePinSuccess) {
                activity?.apply {
                    // The caller learns which action finished through the "extra_action" extra.
                    val data = Intent().putExtra("extra_action", viewModel.action.action)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            } else if (result is ChangePinFailure) {
                // These codes send the user back to entering the old PIN
                when (result.exception.code) {
                    // The message is posted before popping, so the old PIN screen can show the
                    // server's own text.
                    9, 100000002 -> {
                        viewModel.errorMessage.postValue(result.exception.message)
                        navController().popBackStack(R.id.fragment_old_pin, false)
                    }
                    // 33 is the wrong-old-PIN code that changePin produces, shown with a local
                    // string instead of the exception message.
                    33 -> {
                        viewModel.errorMessage.postValue( getString(R.string.settings__lbl_change_pin_incorrect_pin_msg))
                        navController().popBackStack(R.id.fragment_old_pin, false)
                    }
                    else -> ErrorHandler(AppUtils.getCoreUiApplication(context)).handle(requireActivity(), result.exception, null)
                }
            }
        }
    }

    override fun setupKeyboard(savedInstanceState: Bundle?) {
        binding.keyboard.apply {
            setInfoMessage(viewModel.action.titleConfirmStyle)
            // A resource flag decides whether the digit keys are shuffled.
            setKeyboardShuffled(resources.getBoolean(R.bool.should_scramble_change_pin_keyboard))
        }
    }
}
