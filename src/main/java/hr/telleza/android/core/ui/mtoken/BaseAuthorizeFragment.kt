/*
 * Drives login before an authorization for subclass screens. Once the view exists, it observes
 * three view-model events: an error event sets the biometric flag and starts login, the doLogin
 * event shows the login result, and the authorize-result event clears the flag and calls
 * onBiometricDisabled. Each successful login path ends in the subclass's onLoginCompleted.
 */
package hr.telleza.android.core.ui.mtoken

import common.ConsentDialogs
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.core.ui.prelogin.viewmodel.TokenViewModel
import hr.telleza.android.core.ui.utils.BiometricUtils
import hr.telleza.android.core.ui.utils.DialogUtils
import org.koin.android.ext.android.get
import policy.PinPolicy
import result.ActivationResult
import app.navigation.BaseTokenViewModel

/**
 * Base class for screens that authorize an action after a PIN or biometric login.
 */
abstract class BaseAuthorizeFragment<LAYOUT_BINDING : ViewDataBinding, VIEW_MODEL : BaseTokenViewModel> :
    BaseNavigationFragment<LAYOUT_BINDING, VIEW_MODEL>() {

    protected var useBiometric = false
    /**
     * Built on first access, which needs the fragment attached to a context; one dialog is shared
     * by the PIN dialog and the login-result display.
     */
    protected val progressDialog: Dialog by lazy {
        ConsentDialogs.createProgressDialog(
            requireContext()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.authorizeResult.observe(viewLifecycleOwner) {
            useBiometric = false
            onBiometricDisabled()
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            useBiometric = true
            startBiometricLogin()
        }

        // The event payload is cast to ActivationResult, so any other type throws
        // ClassCastException.
        viewModel.doLogin.observe(viewLifecycleOwner) {
            DialogUtils.showLoginResult(
                requireActivity(),
                it as ActivationResult,
                progressDialog,
                loginCallback = { onLoginCompleted() }
            )
        }
    }

    protected fun startBiometricLogin() {
        if (viewModel.app.cache.isBiometricEnabled) {
            // Biometric login runs only when the PIN policy resolves to 1, and it casts the view
            // model to TokenViewModel, so other view model types fail here.
            if (get<PinPolicy>().resolveState(requireActivity()) == 1) {
                (viewModel as TokenViewModel).login(
                    type = LoginType.token,
                    useBiometric = true
                ) { status ->
                    if (BiometricUtils.isSuccessful(status)) {
                        // Completion is posted to the UI thread, and an unsuccessful status calls
                        // nothing.
                        requireActivity().runOnUiThread {
                            onLoginCompleted()
                        }
                    }
                }
            } else {
                // The PIN dialog is the fallback when biometrics are enabled but the policy state
                // is not 1.
                startPinLogin()
            }
        } else {
            startPinLogin()
        }
    }

    private fun startPinLogin() {
        DialogUtils.showLoginDialog(
            requireActivity(),
            progressDialog
        ) {
            onLoginCompleted()
        }
    }

    /**
     * Called when the PIN or biometric login completes successfully.
     */
    protected abstract fun onLoginCompleted()

    /**
     * Called when the view model's authorize result event is observed.
     */
    protected abstract fun onBiometricDisabled()
}
