package hr.telleza.android.core.ui.prelogin.activation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.binding.ActivationDoneBinding
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.android.kommons.remoting.protocol.IClient.SMAPClientException
import hr.telleza.services.ae.core.android.model.ActionAbstract
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ab.ConsentDialogs
import a0.ButtonStyleAdapter
import bc.EventLogger
import kb.FragmentUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.navigation.ObserverAdapter
import tb.ActionResult
import tb.ActivationResult
import tb.ErrorResult
import tb.Loading
import tracking.ActivationTracker
import z.AEViewHelpers
import rs.telleza.android.ae.adriatic.R

class NewActivationDoneFragment :
    BaseNavigationFragment<ActivationDoneBinding, ActivationViewModel>() {

    override val layoutId: Int
        get() = R.layout.fragment_activation_done

    // Shared with the hosting activity
    private val activationViewModel: ActivationViewModel by sharedViewModel {
        AEViewHelpers.parametersOf(null)
    }

    override val viewModel: ActivationViewModel get() {
        return activationViewModel
    }

    private val biometricsHelper: ActivationTracker by inject()

    private val _biometricsRoute: String
        get() = "activation/biometrics"

    override val route: String get() {
        return _biometricsRoute
    }

    private val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Lazy, so the dialog is built with a valid context on first use rather than at construction.
     */
    private val progressDialog: Dialog by lazy {
        ConsentDialogs.createProgressDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // The inline progress view is added only when the view model reports it is not already
        // shown.
        if (!viewModel.isProgressShown) {
            val progressContainer: FrameLayout = binding.progressContainer
            val context: Context = requireContext()
            ButtonStyleAdapter.addProgressView(progressContainer, context, progressType())
        }
        coreUi.sessionManager().reset()

        // Each change of the switch is logged with its value as the text "true" or "false".
        viewModel.biometricsEnabled.observe(viewLifecycleOwner, ObserverAdapter(7) { enabled: Boolean ->
            EventLogger.logEvent(
                coreUi.analytics(),
                "activationBiometricsSwitch",
                enabled.toString(),
                4,
            )
        })

        viewModel.showBiometricsDialog.observe(viewLifecycleOwner, ObserverAdapter(7) { _: Boolean ->
            showBiometricDialog()
        })

        // Loading shows the progress dialog and any other result dismisses it, so a success or an
        // error always closes it.
        viewModel.activationResult.observe(viewLifecycleOwner, ObserverAdapter(7) { result: ActivationResult ->
            if (result is Loading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
            val activity: ActivationActivity? = getActivity() as? ActivationActivity
            if (result is ActionResult) {
                biometricsHelper.onActivationSuccess()
                if (activity != null) {
                    activity.executeAction(result.data as ActionAbstract)
                    // Runs only when the host is an ActivationActivity. onActivationSuccess is
                    // called above even when it is not, but then no action runs and nothing is
                    // finished.
                    activity.finishAffinity()
                }
            } else if (result is ErrorResult) {
                val exception: SMAPClientException = result.exception
                val errorCode: Int = exception.code
                // Codes -125 and -170 do not show the error; they post ActivationDoneRunnable to
                // the UI thread instead. Every other code is passed to showError.
                if (errorCode == -125 || errorCode == -170) {
                    activity?.runOnUiThread(ActivationDoneRunnable(this, 0))
                } else {
                    activity?.showError(exception)
                }
            }
        })

        viewModel.devicePasscodeError.observe(
            viewLifecycleOwner,
            ObserverAdapter(7) { _: Boolean ->
                val activity: ActivationActivity = getActivity() as ActivationActivity

                DialogUtils.showAlert(
                    activity,
                    R.string.common__device_passcode_error_title,
                    R.string.common__device_passcode_error_message,
                    R.string.common__btn_ok,
                    null,
                    { CoreUiApplication.restartApp(coreUi, activity, null, 6) },
                    null,
                    null,
                    3824,
                )
            },
        )
    }

    private fun showBiometricDialog() {
        // The callback writes false to biometricsEnabled, which also fires the analytics observer
        // above while the view is active.
        viewModel.showEnableBiometricsDialog {
            viewModel.biometricsEnabled.setValue(false)
        }
    }

    override fun setupToolbar(bundle: Bundle?) {
        val activity: ActivationActivity = getActivity() as ActivationActivity
        val actionBar: ButtonStyleAdapter? = activity.titleBar()
        if (actionBar != null) {
            actionBar.setTitle("")
            actionBar.setHomeButtonVisible(false)
        }

        if (coreUi.authMethod?.type() != null) {
        }

        FragmentUtils.hideKeyboard(this)
    }
}
