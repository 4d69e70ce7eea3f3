package hr.telleza.android.core.ui.staticscreens.resetrecovery

import android.os.Bundle
import androidx.navigation.findNavController
import app.arguments.BundleArgument
import app.binding.ToolbarActivityBinding
import app.ui2.TimeoutNavigationActivity
import hr.telleza.services.ae.core.ui.android.model.ActionResetRecovery
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import rs.telleza.android.ae.adriatic.R

/**
 * Resets the recovery code (AE action ActionResetRecovery, started for request code 3513): new code,
 * its confirmation, then the PIN dialog; finishes with RESULT_OK and "extra_action" when the code is set.
 */
class ResetRecoveryActivity : TimeoutNavigationActivity() {

    var data by BundleArgument<ActionResetRecovery>()

    /** Shared with the steps (sharedViewModel); built with [data], which must be set before. */
    override val viewModel by viewModel<ResetRecoveryViewModel> { parametersOf(data) }

    override fun initViews() {
        toolbar = (binding as ToolbarActivityBinding).toolbar
    }

    override fun initToolbar() {
        navController = findNavController(R.id.container)
        val graph = navController.navInflater.inflate(R.navigation.nav_settings_reset_recovery)
        navController.setGraph(graph, Bundle().apply { putString("title", data.titleNew) })
    }
}
