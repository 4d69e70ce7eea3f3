/*
 * Hosts the pre-login activation navigation graph and carries ActivationViewModel state through
 * instance-state saves. The view model comes from Koin with the activation extra as its parameter.
 * The start screen is the scan screen or the identification-code screen, chosen by a boolean
 * resource. onSaveInstanceState writes the codes, the activation result and the timer end
 * timestamp into a nested "viewmodel" bundle, then cancels the countdown timer. onCreate reads
 * that bundle back and turns the saved timeout into the seconds still left.
 */
package hr.telleza.android.core.ui.prelogin.activation

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.navigation.findNavController
import app.auth.crypto.AppUtils
import app.ui2.NavigationActivity
import app.binding.ToolbarActivityBinding
import delegates.ActivityExtraDelegate
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import hr.fenlevik.mobile.smap.services.activation.android.model.Init2PhaseActivationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import rs.telleza.android.ae.adriatic.R

open class ActivationActivity : NavigationActivity() {

    /**
     * Created lazily, so activation is read from the intent extras only when the view model is
     * first needed.
     */
    private val _viewModel by viewModel<ActivationViewModel> { parametersOf(activation) }

    override val viewModel: ViewModel
        get() = _viewModel

    private val activation: String? by ActivityExtraDelegate(2)

    override fun setupNavigation(savedInstanceState: Bundle?) {
        // Demo mode is switched off before the base class builds the navigation.
        AppUtils.getCoreUiApplication(this).setDemoMode(false)
        super.setupNavigation(savedInstanceState)
    }

    override fun initViews() {
        // Casts the binding to ToolbarActivityBinding, so any other binding type throws
        // ClassCastException here.
        toolbar = (binding as ToolbarActivityBinding).toolbar
    }

    override fun initToolbar() {
        navController = findNavController(R.id.container)
        val isScanActivation = resources.getBoolean(R.bool.is_qr_scan_enabled)

        val activationGraph = navController.navInflater.inflate(R.navigation.nav_prelogin_activation)
        activationGraph.setStartDestination(
            if (isScanActivation) {
                R.id.fragmentActivationScan
            } else {
                R.id.fragmentNewActivationIdentificationCode
            }
        )

        // The graph is assigned only after its start destination is set, so the chosen screen is
        // the first one shown.
        navController.graph = activationGraph
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activationViewModel = _viewModel
        // The view model is left as it is on a fresh start; only a restore with a saved bundle
        // writes into it.
        val state = savedInstanceState?.getBundle("viewmodel")
        if (state != null) {
            activationViewModel.encryptedActivationCode = state.getString("encryptedActivationCode")
            activationViewModel.identificationCode.set(state.getString("identificationCode"))
            activationViewModel.activationCode.set(state.getString("activationCode"))
            // getLong returns 0 when the key is absent, which the check below treats as an already
            // finished timer.
            val timerFinishedTimestamp = state.getLong("timerFinishedTimestamp")
            val activationResult = state.getParcelable<Init2PhaseActivationResult>("activationResult")
            if (activationResult != null) {
                // The saved value, which is the full fallback timeout written on save, is kept
                // here before resendSmsTimeout is overwritten.
                activationViewModel.fallbackTimeoutSeconds = activationResult.resendSmsTimeout ?: 0
                // The restored timeout is the number of seconds left until the saved timer end
                val currentTimeMillis = System.currentTimeMillis()
                // For example, a timer end 45,500 ms ahead gives 45 seconds, because integer
                // division truncates; an end in the past gives 0.
                activationResult.resendSmsTimeout = if (timerFinishedTimestamp > currentTimeMillis) {
                    ((timerFinishedTimestamp - currentTimeMillis) / 1000).toInt()
                } else {
                    0
                }
            }
            // Runs even when no activation result was saved, passing null on.
            activationViewModel.applyActivationResult(activationResult)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val activationViewModel = _viewModel
        val state = Bundle()
        state.putString("encryptedActivationCode", activationViewModel.encryptedActivationCode)
        state.putString("identificationCode", activationViewModel.identificationCode.get())
        state.putString("activationCode", activationViewModel.activationCode.get())
        val activationResult = activationViewModel.activationResult
        if (activationResult != null) {
            // Writes the full fallback timeout into the view model's own result object before it
            // is parceled; restore recomputes the remaining part from the timestamp.
            activationResult.resendSmsTimeout = activationViewModel.fallbackTimeoutSeconds
        }
        state.putParcelable("activationResult", activationResult)
        state.putLong("timerFinishedTimestamp", activationViewModel.timerFinishedTimestamp)
        // The countdown is cancelled on every save, so only the timestamp carries the timer
        // across.
        activationViewModel.countDownTimer?.cancel()
        outState.putBundle("viewmodel", state)
    }
}
