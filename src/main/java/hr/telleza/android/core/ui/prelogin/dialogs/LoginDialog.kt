/*
 * A PIN login dialog fragment that shows a keypad, reacts to LoginViewModel LiveData and passes
 * each final login outcome to resultListener before closing. initViews sets up the toolbar and
 * keypad, copies loginType into the view model, then registers observers for the forgot-PIN flow,
 * the login result stream and biometric lockout. doLogin drives the progress dialog and decides
 * which results close the dialog. biometricsLockout only raises a flag, and onResume turns that
 * flag into a warning shown by the host activity.
 */
package hr.telleza.android.core.ui.prelogin.dialogs

import hr.telleza.android.ae.core.actions.ActionHandler
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import app.binding.LoginPinBindingBase
import app.ui2.BaseBindingDialogFragment
import androidx.core.content.ContextCompat
import hr.telleza.android.core.ui.prelogin.BasePreloginActivity
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.core.ui.prelogin.recovery.RecoveryActivity
import hr.telleza.android.core.ui.prelogin.viewmodel.LoginViewModel
import hr.telleza.android.core.ui.utils.BiometricUtils
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import hr.telleza.services.ae.core.android.model.ActionRequest
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.ActionResult
import result.ActivationResult
import result.ErrorResult
import result.Loading
import result.SuccessResult
import rs.telleza.android.ae.adriatic.R
import common.ConsentDialogs

open class LoginDialog : BaseBindingDialogFragment<LoginPinBindingBase, LoginViewModel>() {

    /**
     * Gets an ErrorResult that is neither inline nor ignored, or any ActionResult or
     * SuccessResult, just before the dialog closes; when null, the outcome is dropped.
     */
    var resultListener: ((ActivationResult) -> Unit)? = null
    override val viewModel: LoginViewModel by viewModel()

    /**
     * Stays true across resumes until the activity's dialog calls back, so the warning is shown
     * again on each resume until then.
     */
    var biometricsWarningPending = false
    /**
     * While Loading, this dialog is shown in place of fallbackDialog; on ErrorResult it is
     * dismissed.
     */
    var activeDialog: Dialog? = null

    var loginType: LoginType = LoginType.banking
    /**
     * Lazy, so the progress dialog is built on first use in the doLogin observer, when
     * requireContext can succeed.
     */
    private val fallbackDialog by lazy { ConsentDialogs.createProgressDialog(requireContext()) }

    override val layoutId = R.layout.dialog_login

    override fun onResume() {
        super.onResume()

        // Only a BasePreloginActivity host can show the warning; with any other host the flag
        // stays set.
        if (biometricsWarningPending) {
            (activity as? BasePreloginActivity)?.showBiometricsDisabledDialog { biometricsWarningPending = false }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolbar.title = getString(R.string.enter_pin__lbl_enter_pin)
        binding.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        binding.lifecycleOwner = viewLifecycleOwner
        binding.keypad.setKeyboardShuffled(resources.getBoolean(R.bool.should_scramble_login_keyboard))

        // Copied once, so loginType must be assigned before the view is created; later changes do
        // not reach the view model.
        viewModel.loginType = loginType

        with(viewModel) {

            binding.keypad.forgotPin.setOnClickListener { forgotPinClick.value = Unit }
            forgotPinClick.observe(viewLifecycleOwner) {
                // With recovery codes the user recovers the token (user ID and recovery code).
                if (resources.getBoolean(R.bool.has_recovery_code_option)) {
                    // With the recovery option on, the alert is skipped and the login dialog
                    // closes.
                    startActivity(Intent(requireContext(), RecoveryActivity::class.java))
                    return@observe dismiss()
                }
                DialogUtils.showAlertDialogWithResources(
                    requireActivity(),
                    R.string.prelogin__title_forgot_pin,
                    R.string.prelogin__lbl_forgot_pin_msg,
                    R.string.common__btn_contact_us,
                    R.string.common__btn_close,
                    {
                        // The host activity must implement ActionHandler, or this cast throws when
                        // the contact button is pressed.
                        val handler = activity as ActionHandler
                        val request: ActionRequest = ActionNavigatePublic()
                        request.tag = "common/contacts"
                        request.enabled = false
                        handler.handleAction(request)
                        dismiss()
                    }
                )
            }

            showForgotPin.observe(viewLifecycleOwner) {
                if (it) {
                    binding.keypad.showForgotPin()
                }
            }

            doLogin.observe(viewLifecycleOwner) {
                // Every emission first settles the progress indicator, then the when below handles
                // the result type.
                if (it is Loading) {
                    (activeDialog ?: fallbackDialog).show()
                } else {
                    activeDialog ?: fallbackDialog.dismiss()
                    // Any non-Loading emission stops the keypad, including errors that leave the
                    // dialog open.
                    binding.keypad.stop()
                }

                when (it) {
                    is ErrorResult -> {
                        activeDialog?.dismiss()
                        // Some errors are only shown in the dialog, which stays open
                        if (BiometricUtils.isInlineError(it.exception.code)) {
                            showBiometricLockoutDialog.value = it.exception.message
                        } else if (!BiometricUtils.isIgnoredError(it.exception.code)) {
                            resultListener?.invoke(it)
                            dismissAllowingStateLoss()
                        }
                    }
                    is ActionResult -> {
                        resultListener?.invoke(it)
                        dismiss()
                    }
                    is SuccessResult -> {
                        resultListener?.invoke(it)
                        dismissAllowingStateLoss()
                    }
                }
            }

            biometricsLockout.observe(viewLifecycleOwner) {
                // No UI here; the warning waits for the next onResume.
                biometricsWarningPending = true
            }
        }
    }
}
