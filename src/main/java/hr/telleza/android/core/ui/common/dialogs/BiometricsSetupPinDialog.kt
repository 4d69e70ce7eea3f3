/*
 * A PIN dialog built on BasePinDialog that, once the PIN step succeeds, either switches biometrics
 * through the view model or reports completion and closes. The constructor flag `enable` decides
 * whether enableBiometrics turns biometrics on or off. A PIN error shows a suspended-biometrics
 * alert, and its close button dismisses the dialog.
 */
package hr.telleza.android.core.ui.common.dialogs

import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.core.ui.common.viewmodel.BiometricsSetupViewModel
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.fenlevik.mobile.smap.services.authentication.android.model.AuthenticationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import rs.telleza.android.ae.adriatic.R

class BiometricsSetupPinDialog(private val enable: Boolean = true) : BasePinDialog<BiometricsSetupViewModel>() {

    var actionHandler: ActionHandler? = null

    // Invoked when the PIN step finishes with a result other than an authentication result
    var onCompleted: (() -> Unit)? = null

    /**
     * Koin's lazy, fragment-scoped view model; the override of viewModel returns this same
     * instance, so the base dialog and this class share one object.
     */
    private val biometricsSetupViewModel: BiometricsSetupViewModel by viewModel()

    override fun onLoginSuccess(result: Any) {
        // For an AuthenticationResult the dialog stays open and onCompleted is not called; only
        // other result types close it here.
        when (result) {
            is AuthenticationResult -> biometricsSetupViewModel.enableBiometrics(enable)
            else -> {
                onCompleted?.invoke()
                dismiss()
            }
        }
    }

    override fun onLoginError(exception: SMAPClientException) {
        DialogUtils.showAlertDialogWithResources(
            activity = requireActivity(),
            titleRes = R.string.settings__title_manage_biometrics_biometrics_suspended,
            messageRes = R.string.settings__lbl_manage_biometrics_biometrics_suspended_msg,
            positiveRes = R.string.common__btn_close,
            onPositive = { dismiss() },
        )
    }

    /**
     * Routes the base class's view model to the Koin instance instead of creating a second one.
     */
    override val viewModel: BiometricsSetupViewModel get() = biometricsSetupViewModel
}
