/*
 * Final recovery screen, where the user can enable biometrics and where the activation completes.
 * A biometrics prompt event opens the enable dialog. Action result events drive a progress dialog;
 * a result records the completion, hands the action to the activity and closes the task's
 * activities. For two specific error codes the error is not shown; instead biometrics are turned
 * off and completeActivation is called again. biometricsBlockedAction builds that same fallback as
 * a lambda for the dialog.
 */
package hr.telleza.android.core.ui.prelogin.recovery

import android.os.Bundle
import android.view.View
import app.binding.RecoveryDoneBinding
import common.ConsentDialogs as DialogFactory
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.prelogin.activation.AbstractActivationViewModel
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel
import hr.telleza.services.ae.core.android.model.ActionAbstract
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import result.ActionResult
import result.ErrorResult
import result.Loading
import rs.telleza.android.ae.adriatic.R
import tracking.ActivationTracker
import helpers.FragmentUtils
import java.util.concurrent.Executors

class RecoveryDoneFragment: BaseNavigationFragment<RecoveryDoneBinding, RecoveryViewModel>() {
    override val viewModel: RecoveryViewModel by sharedViewModel()
    private val tracker: ActivationTracker by inject()
    private val pinExecutor = Executors.newSingleThreadExecutor()
    override val screenPath = "activation/biometrics"

    private val progressDialog by lazy { DialogFactory.createProgressDialog(requireContext()) }

    override val layoutId: Int get() {
        return R.layout.fragment_recovery_done
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        // The tracking session is reset each time this view is created.
        screenTracker().session().reset()

        viewModel.biometricsPromptEvent.observe(viewLifecycleOwner) {
            AbstractActivationViewModel.showEnableBiometricsDialog(viewModel)
        }
        viewModel.actionResultEvent.observe(viewLifecycleOwner) { event ->
            val isLoading = event is Loading
            val dialog = progressDialog
            // Any event that is not Loading dismisses the dialog, including event types the when
            // below has no branch for.
            if (isLoading) { dialog.show() } else { dialog.dismiss() }
            // This is a safe cast: if the fragment is not hosted by RecoveryActivity, each
            // activity-dependent step below is skipped.
            val activity = activity as? RecoveryActivity

                // The tracker is called outside activity?.run, so the completion is recorded even
                // when the activity is missing.
                when (event) {
                    is ActionResult -> { tracker.onActivationCompleted(); activity?.run { handleAction(event.data as ActionAbstract); finishAffinity() }; }
                    is ErrorResult -> {
                        val exc = event.exception
                        val code = exc.code
                        // Only these two codes take the fallback path; every other error code is
                        // shown to the user through the activity.
                        if (code != -170 && code != -125) {
                            activity?.showError(exc)
                        } else {
                            // Turn biometrics off and complete the activation without them
                            activity?.runOnUiThread {
                                // The flag is set before completeActivation, so the second attempt
                                // runs with biometrics already disabled.
                                viewModel.biometricsEnabled.value = false
                                viewModel.completeActivation()
                            }
                        }
                    }
                }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        (activity as RecoveryActivity).supportActionBar?.let {
            // Empty title and no up button, so the toolbar offers no way back from this last step.
            it.title = ""
            it.setDisplayHomeAsUpEnabled(false)
        }
        FragmentUtils.setupToolbar(this)
    }
}

/** The biometrics-blocked dialog's Close: the activation completes without biometrics. */
internal fun biometricsBlockedAction(fragment: RecoveryDoneFragment): () -> Unit = {
    fragment.viewModel.biometricsEnabled.value = false
    fragment.viewModel.completeActivation()
}
