/*
 * Drives the last activation step, reacting to the activation view model shared with the hosting
 * activity. Observers tied to the view lifecycle log biometrics switch changes, open the
 * biometrics prompt, show or hide a progress dialog and act on each activation result. A success
 * result hands its action to the activity and closes it. Error results either post a runnable or
 * show a message. A device-not-secure event opens a dialog that restarts the app.
 */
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
import common.ConsentDialogs
import analytics.trackEvent
import com.google.android.gms.measurement.api.AppMeasurementSdk
import hr.telleza.android.core.ui.extensions.bindProgress
import hr.telleza.android.core.ui.extensions.hideKeyboard
import hr.telleza.android.core.ui.prelogin.LoginType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.navigation.ObserverAdapter
import result.ActionResult
import result.ActivationResult
import result.ErrorResult
import result.Loading
import tracking.ActivationTracker
import org.koin.core.parameter.parametersOf
import rs.telleza.android.ae.adriatic.R

class NewActivationDoneFragment :
    BaseNavigationFragment<ActivationDoneBinding, ActivationViewModel>() {

    override val layoutId: Int
        get() = R.layout.fragment_activation_done

    // Shared with the hosting activity
    private val activationViewModel: ActivationViewModel by sharedViewModel {
        // Passes one null parameter to the view model definition; if the activity already holds
        // this view model, the parameters go unused.
        parametersOf(null)
    }

    /**
     * The base class and this fragment both use the one activity-scoped instance.
     */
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
     * Lazy because building the dialog needs an attached context. The first engine state creates
     * it even if that state only dismisses it.
     */
    private val progressDialog: Dialog by lazy {
        ConsentDialogs.createProgressDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData bindings in the layout update while the view is alive and stop when it is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // The progress container is bound only while the view model's isProgressShown flag is
        // false.
        if (!viewModel.isProgressShown) {
            val progressContainer: FrameLayout = binding.progressContainer
            val context: Context = requireContext()
            progressContainer.bindProgress(context, navController)
        }
        // The session's inactivity lock starts anew with the activated token.
        coreUi.timer?.restart()

        // Each change of the switch is logged with its value as the string "true" or "false".
        viewModel.biometricsEnabled.observe(viewLifecycleOwner, ObserverAdapter(7) { enabled: Boolean ->
            trackEvent(
                AppMeasurementSdk.getInstance(requireContext()),
                "activationBiometricsSwitch",
                enabled.toString(),
            )
        })

        viewModel.biometricsPromptEvent.observe(viewLifecycleOwner, ObserverAdapter(7) { _: Boolean ->
            showBiometricDialog()
        })

        // Every result sets the dialog: Loading shows it, and any other result, including an
        // error, dismisses it.
        viewModel.engineState.observe(viewLifecycleOwner, ObserverAdapter(7) { result: ActivationResult ->
            if (result is Loading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
            val activity: ActivationActivity? = getActivity() as? ActivationActivity
            // The success is tracked even if the host is not an ActivationActivity, but only that
            // activity handles the action and finishes. The action is handled before
            // finishAffinity closes the activity.
            if (result is ActionResult) {
                biometricsHelper.onActivationSuccess()
                if (activity != null) {
                    activity.handleAction(result.value as ActionAbstract)
                    activity.finishAffinity()
                }
            } else if (result is ErrorResult) {
                val exception: SMAPClientException = result.exception
                val errorCode: Int = exception.code
                // These two codes post a runnable to the UI thread instead of showing the
                // exception's message.
                if (errorCode == -125 || errorCode == -170) {
                    activity?.runOnUiThread(ActivationDoneRunnable(this, 0))
                } else {
                    activity?.let { coreUi.showMessage(it, exception) }
                }
            }
        })

        // Only a new value opens the dialog (not the false the event starts with).
        viewModel.deviceNotSecureEvent.observeChange(
            viewLifecycleOwner,
            { _: Boolean ->
                val activity: ActivationActivity = getActivity() as ActivationActivity

                // There is only an OK button, and it restarts the app through coreUi.
                DialogUtils.show(
                    activity,
                    R.string.common__device_passcode_error_title,
                    R.string.common__device_passcode_error_message,
                    R.string.common__btn_ok,
                    null,
                    { coreUi.restartApp(activity) },
                    null,
                    null,
                )
            },
        )
    }

    private fun showBiometricDialog() {
        // The lambda given to the view model sets biometricsEnabled to false; when it runs depends
        // on showEnableBiometricsDialog.
        viewModel.showEnableBiometricsDialog {
            viewModel.biometricsEnabled.setValue(false)
        }
    }

    override fun setupToolbar(bundle: Bundle?) {
        // This hard cast throws ClassCastException if another activity hosts the fragment.
        val activity: ActivationActivity = getActivity() as ActivationActivity
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar.setTitle("")
            actionBar.setDisplayHomeAsUpEnabled(false)
        }

        activity.hideKeyboard()
    }

    /**
     * Looked up again on each access, so it needs the fragment to be attached.
     */
    private val coreUi: CoreUiApplication get() = CoreUiApplication.coreUi(requireContext())

    /** Closing the biometrics-blocked dialog completes the activation without biometrics. */
    class OnViewCreatedDialogListener(private val fragment: NewActivationDoneFragment) : () -> Unit {
        // Biometrics is turned off before the banking login type is shown.
        override fun invoke() {
            fragment.viewModel.biometricsEnabled.value = false
            fragment.viewModel.showLoginType(LoginType.banking)
        }
    }
}
