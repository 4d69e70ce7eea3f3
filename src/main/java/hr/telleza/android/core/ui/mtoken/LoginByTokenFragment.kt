/*
 * Finishes a mobile-token login authorization and shows its outcome. The base class calls
 * onLoginCompleted; if useBiometric is true, the fragment sends a login request on an IO coroutine
 * through the app's AuthToken, otherwise it records a reject event. The consent code and label in
 * the request, and the error dialog texts, depend on the navigation arg fromPush. showResult then
 * turns the outcome into a message. In the push flow it logs out and relaunches the login action
 * with that message in its extras; in the QR flow it shows a snackbar and navigates back to token
 * scanning.
 */
package hr.telleza.android.core.ui.mtoken

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import consent.ConsentStrings
import hr.telleza.android.core.ui.logout
import androidx.navigation.fragment.navArgs
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.android.kommons.token.auth.AuthToken
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import app.binding.LoginByTokenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.auth.crypto.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import logging.ErrorLogger
import app.navigation.LoginByTokenArgs
import app.navigation.MTokenViewModel2
import app.navigation.NavigateToTokenScanAction
import rs.telleza.android.ae.adriatic.R

open class LoginByTokenFragment : BaseAuthorizeFragment<LoginByTokenBinding, MTokenViewModel2>() {
    final override val viewModel by viewModel<MTokenViewModel2>()
    val args by navArgs<LoginByTokenArgs>()

    final override val layoutId = R.layout.fragment_login_by_token

    final override val mRoute = ROUTE

    final override fun onLoginCompleted() {
        // useBiometric picks the branch: true approves by sending the login request, and false
        // only tracks a rejection and shows the rejected message.
        if (useBiometric) {
            viewModel.app.settings.trackEvent("tokenQRAuthorizationApprove", null, null)
            // Push and QR approvals send the same request type but different consent code and
            // label strings.
            val commentCode =
                if (args.fromPush) ConsentStrings.pushApprovalCode else ConsentStrings.qrApprovalCode
            val commentLabel =
                if (args.fromPush) ConsentStrings.pushApprovalLabel else ConsentStrings.qrApprovalLabel
            progressDialog.show()
            // The network call runs on Dispatchers.IO, and each UI step (showResult, alert
            // dialogs) switches back to Main through withContext.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val token: AuthToken? =
                        viewModel.app.authMethod as? AuthToken
                    // If authMethod is not an AuthToken, the safe call skips the request and
                    // execution still reaches showResult(true).
                    token?.loginByMobileToken(
                        ConsentStrings.createRequest(),
                        ConsentStrings.loginTypeCode,
                        args.jsonWebToken,
                        commentCode,
                        commentLabel,
                    )
                    progressDialog.dismiss()
                    withContext(Dispatchers.Main) {
                        showResult(true)
                    }
                } catch (ex: TokenException) {
                    ErrorLogger.logError(ex)
                    progressDialog.dismiss()
                    if (args.fromPush) {
                        withContext(Dispatchers.Main) {
                            DialogUtils.showAlertDialogWithResources(
                                requireActivity(),
                                R.string.push_login__lbl_login_error_title,
                                R.string.push_login__lbl_login_error,
                                R.string.common__btn_ok,
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            DialogUtils.showAlertDialogWithResources(
                                requireActivity(),
                                R.string.qr_login__lbl_login_error_title,
                                R.string.qr_login__lbl_login_error,
                                R.string.common__btn_ok,
                            )
                        }
                    }
                }
            }
        } else {
            viewModel.app.settings.trackEvent("tokenQRAuthorizationReject", null, null)
            showResult(false)
        }
    }

    final override fun onBiometricDisabled() {
        startBiometricLogin()
    }

    fun showResult(isOK: Boolean) {
        // The same approved or rejected text is used in both the push and QR branches.
        val message = getString(
            if (isOK) {
                R.string.push_login__lbl_login_approved
            } else {
                R.string.push_login__lbl_login_rejected
            }
        )

        if (args.fromPush) {
            // Opened from a push: restart the login screen and hand the result over as a snackbar
            (activity as? TokenActivity)?.apply {
                // This block runs only when the host activity is a TokenActivity; the message and
                // approval flag are carried as intent extras.
                val bundle =
                    bundleOf("EXTRA_SNACKBAR_MESSAGE" to message, "EXTRA_SNACKBAR_APPROVED" to isOK)

                viewModel.app.logout()
                // The intent action is the package name plus ".action.LOGIN".
                startActivity(Intent(packageName + ".action.LOGIN").apply {
                    putExtras(bundle)
                })
                // Zero animations make the switch to the restarted login screen immediate.
                overridePendingTransition(0, 0)
                // finishAffinity closes this activity and those below it in the same affinity, so
                // back does not return to this flow.
                finishAffinity()
            }
        } else {
            AppUtils.makeSnackbarWithDuration(
                requireActivity(),
                message,
                if (isOK) {
                    R.drawable.ic_toast_checked
                } else {
                    R.drawable.ic_toast_attention
                },
                if (isOK) {
                    R.color.snackbarOKColor
                } else {
                    R.color.S1
                },
            ).show()
            // In the QR flow the user returns to the scan screen with a null argument.
            navController().navigate(NavigateToTokenScanAction(null))
        }
    }

    companion object {
        /**
         * Route string exposed to the base class through mRoute.
         */
        const val ROUTE = "token/qr/authorize/login"
    }
}
