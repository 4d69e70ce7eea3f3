/*
 * Hosts the navigation graph of the recovery flow and keeps the shared RecoveryViewModel's input
 * alive when the activity is recreated. onSaveInstanceState packs the user id, identification
 * code, activation code, activation result and timer finish time into a nested bundle under
 * "viewmodel". onCreate reads that bundle back into the view model and rebases the SMS resend
 * timeout onto the time still left. Demo mode is switched off before the base class sets up
 * navigation.
 */
package hr.telleza.android.core.ui.prelogin.recovery

import app.ui2.NavigationActivity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.navigation.findNavController
import app.auth.crypto.AppUtils
import app.binding.ToolbarActivityBinding
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel
import hr.fenlevik.mobile.smap.services.activation.android.model.Init2PhaseActivationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import rs.telleza.android.ae.adriatic.R

class RecoveryActivity : NavigationActivity() {
    override val viewModel: RecoveryViewModel by viewModel()
    fun getBaseViewModel(): ViewModel = viewModel

    override fun setupNavigation(savedInstanceState: Bundle?){
        AppUtils.getCoreUiApplication(this).setDemoMode(false)

        super.setupNavigation(savedInstanceState)
    }

    override fun initViews() {
        // The cast assumes the activity's binding is a ToolbarActivityBinding; any other binding
        // type throws ClassCastException here.
        toolbar = (binding as ToolbarActivityBinding).toolbar
    }

    override fun initToolbar() {
        navController = findNavController(R.id.container)
        // The graph is inflated and set by hand with no start arguments, so the recovery graph
        // replaces whatever graph the container declares.
        val navGraph = navController.navInflater.inflate(R.navigation.nav_prelogin_recovery)
        navController.setGraph(navGraph, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle exists only on recreation; on a fresh start the view model keeps its own
        // initial values.
        val state = savedInstanceState?.getBundle("viewmodel")
        if (state != null) {
            viewModel.userId.set(state.getString("userId"))
            viewModel.identificationCode.set(state.getString("identificationCode"))
            viewModel.activationCode.set(state.getString("activationCode"))
            val timerFinishedTimestamp = state.getLong("timerFinishedTimestamp")
            val activationResult = state.getParcelable<Init2PhaseActivationResult>("activationResult")
            if (activationResult != null) {
                // The saved timeout is kept as the fallback before it is overwritten below, so the
                // next save writes this value back rather than the shrunken remainder.
                viewModel.fallbackTimeoutSeconds = activationResult.resendSmsTimeout ?: 0
                // Remaining seconds until the saved timer finish time, never below zero
                val currentTimeMillis = System.currentTimeMillis()
                // For example, a finish time 45,500 ms ahead gives 45, because integer division
                // truncates; a finish time already passed gives 0.
                activationResult.resendSmsTimeout = if (timerFinishedTimestamp > currentTimeMillis) {
                    ((timerFinishedTimestamp - currentTimeMillis) / 1000).toInt()
                } else {
                    0
                }
            }
            // Runs for every restored state, including one where no activation result was saved.
            viewModel.applyActivationResult(activationResult)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val state = Bundle()
        state.putString("userId", viewModel.userId.get())
        state.putString("identificationCode", viewModel.identificationCode.get())
        state.putString("activationCode", viewModel.activationCode.get())
        // apply changes the view model's own result object, setting its timeout to
        // fallbackTimeoutSeconds so the parcel carries the value onCreate will reuse as its
        // fallback.
        val activationResult = viewModel.activationResult?.apply { resendSmsTimeout = viewModel.fallbackTimeoutSeconds }
        state.putParcelable("activationResult", activationResult)
        // The finish time is an absolute wall-clock value, so the remaining seconds can be
        // recomputed after any gap.
        state.putLong("timerFinishedTimestamp", viewModel.timerFinishedTimestamp)
        outState.putBundle("viewmodel", state)
    }
}
