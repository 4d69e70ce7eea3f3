/*
 * Shows a non-cancellable, themed PIN prompt that subclasses complete by supplying a PinViewModel
 * and the success and error hooks. Once the view exists, it watches three view-model streams: one
 * opens a forgot-PIN alert, one reveals the forgot-PIN key on the keypad, and the login stream
 * drives a progress dialog. The login stream also clears the keypad and sends each outcome to
 * onLoginSuccess, an inline message, onLoginError, a general error display or the login activity.
 * initViews sets up the keypad and the toolbar, and the toolbar's back arrow goes through
 * handleCancel.
 */
package hr.telleza.android.core.ui.common.dialogs

import hr.telleza.android.ae.core.actions.ActionHandler
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui2.BaseBindingDialogFragment
import app.binding.PinPromptBindingBase
import androidx.core.content.ContextCompat
import dialog.ThemedDialog
import app.auth.crypto.AppUtils
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.android.core.ui.utils.ErrorCodeUtils
import hr.telleza.android.core.ui.utils.UiHelper
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import app.pin.PinViewModel
import result.ActionResult
import result.ErrorResult
import result.Loading
import result.LoginRequired
import rs.telleza.android.ae.adriatic.R
import common.ConsentDialogs

/**
 * A base class for PIN dialogs.
 *
 * Subscribes to the following events provided by [VIEW_MODEL]:
 *
 * doLogin - displays respective progress dialog if [Loading]
 *          - if [ActionResult] produced, calls [onLoginSuccess] with its value
 *          - if [ErrorResult] produced, distinguishes between wrong PIN error,
 *            dialog lockout and other errors, handling each of them
 *          - if [LoginRequired] produced, open login flow
 * loading - shows dialog asking for forgotten PIN
 * submitEnabled - shows the forgotten PIN option
 *
 * */
abstract class BasePinDialog<VIEW_MODEL: PinViewModel>
    : BaseBindingDialogFragment<PinPromptBindingBase, VIEW_MODEL>() {

    /**
     * Toolbar title; when it is null, initViews falls back to the enter-PIN string resource.
     */
    var title: String? = null
    /** Closing exits the app when no login request is pending. */
    var exitAppOnClose = true
    /** A shuffled pin keyboard */
    var keyboardShuffled = true

    /**
     * Created on first use because requireContext() fails before the fragment is attached; every
     * Loading shows this one instance and every other login result dismisses it.
     */
    val progressDialog: Dialog by lazy {
        ConsentDialogs.createProgressDialog(requireContext())
    }

    /**
     * Used for the login-in-progress flag in handleCancel and for showing general errors.
     */
    val app by lazy { AppUtils.getCoreUiApplication(context) }

    abstract override val viewModel: VIEW_MODEL

    /**
     * Final, so every subclass shares this layout with its keypad and toolbar.
     */
    final override val layoutId = R.layout.dialog_pin

    final override val dialogStyle
        get() = R.style.CoreUITheme_PinDialog

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The back key and outside touches cannot close the dialog, so closing goes through
        // handleCancel or the subclass hooks.
        isCancelable = false
        return ThemedDialog(this, requireContext(), theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Contact us button casts the hosting activity to ActionHandler, so the activity must
        // implement it or the tap throws ClassCastException.
        viewModel.loading.observeChange(viewLifecycleOwner) {
            DialogUtils.showAlertDialogWithResources(requireActivity(),
                titleRes = R.string.prelogin__title_forgot_pin,
                messageRes = R.string.prelogin__lbl_forgot_pin_msg,
                positiveRes = R.string.common__btn_contact_us,
                negativeRes = R.string.common__btn_close,
                onPositive = {
                    (activity as ActionHandler).execute(ActionNavigatePublic().apply {
                        tag = "common/contacts"
                        enabled = false
                    })
                    dismiss()
                })
        }
        viewModel.submitEnabled.observeChange(viewLifecycleOwner) {
            // Only a true value acts, so a later false does not hide the forgot-PIN key again.
            if (it) binding.keypad.showForgotPin()
        }
        // Each emission is handled in two passes: the first updates the progress dialog and
        // keypad, the second routes the outcome.
        viewModel.doLogin.observeChange(viewLifecycleOwner) {
            when(it) {
                is Loading -> progressDialog.show()
                else -> {
                    // Every non-Loading result, success included, closes the progress dialog and
                    // clears the entered digits, so a failed attempt starts from an empty keypad.
                    progressDialog.dismiss()
                    //on any other type (loading excluded) clear pin keyboard
                    binding.keypad.clear()
                }
            }
            // Loading matches no branch here, so it only affects the progress dialog.
            when(it) {
                is ActionResult -> onLoginSuccess(it.value as Any)
                is ErrorResult -> when {
                    //invalid pin
                    ErrorCodeUtils.isPinError(it.exception.code) -> {
                        // A wrong PIN keeps the dialog open and shows the server message through
                        // the view model's error field.
                        viewModel.errorMessage.set(it.exception.message)
                    }
                    //dialog lockdown
                    ErrorCodeUtils.isLockedOut(it.exception.code) -> {
                        // Lockout handling is left to the subclass, which decides whether to
                        // close.
                        onLoginError(it.exception)
                    }
                    //other errors
                    it.exception.code != -190 -> {
                        // Any remaining code except -190 goes to the app's UI helper along with a
                        // fallback that shows a plain alert; -190 reaches the else branch and
                        // shows nothing.
                        app.uiHelper.showError(requireActivity(), it.exception) {
                            app.uiHelper.showResponseErrorDialog(requireActivity(), it.exception)
                        }
                    }
                    else -> Unit
                }
                is LoginRequired -> AppUtils.getCoreUiApplication(requireContext())
                    .startLoginActivity(requireActivity(), 1010)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Reads the flag at view setup, so keyboardShuffled and title must be set before then.
        binding.keypad.setKeyboardShuffled(keyboardShuffled)
        binding.toolbar.run {
            setTitle(this@BasePinDialog.title ?: getString(R.string.enter_pin__lbl_enter_pin))
            navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
            setNavigationOnClickListener { handleCancel() }
        }
    }

    abstract fun onLoginSuccess(result: Any)

    abstract fun onLoginError(exception: SMAPClientException)

    /**
     * For example, with exitAppOnClose true and app.loginInProgress false the whole app exits; if
     * either condition fails, only this dialog is dismissed.
     */
    fun handleCancel() {
        if(exitAppOnClose && !app.loginInProgress) DialogUtils.exitApp(requireActivity())
        else dismiss()
    }

    private fun UiHelper.showResponseErrorDialog(activity: FragmentActivity, exception: SMAPClientException) {
        // Untitled alert whose message comes from UiHelper.getErrorInfo for this exception, with a
        // single close button.
        DialogUtils.showAlertDialog(activity, null,
            UiHelper.getErrorInfo(exception, activity).message,
            activity.getString(R.string.common__btn_close), null,
            onPositive = { dismiss() })
    }

    companion object {
        const val TAG_CODE = 0
    }
}
