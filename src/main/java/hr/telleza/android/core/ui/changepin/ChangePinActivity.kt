/*
 * Hosts the change-PIN screens in one navigation graph, builds its view model from the action
 * carried in the bundle argument, and gives the first screen a title taken from that action. Back
 * presses go through restartFlow rather than the default behaviour.
 */
package hr.telleza.android.core.ui.changepin

import android.os.Bundle
import androidx.activity.addCallback
import androidx.navigation.findNavController
import app.arguments.BundleArgument
import app.binding.ToolbarActivityBinding
import hr.telleza.services.ae.core.ui.android.model.ActionInitiateChangePin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pinchange.TitleArgs
import rs.telleza.android.ae.adriatic.R
import app.ui2.TimeoutNavigationActivity

internal class ChangePinActivity : TimeoutNavigationActivity() {

    private val dataDelegate = BundleArgument<ActionInitiateChangePin>()
    var data by dataDelegate

    /**
     * The view model is created lazily, so data is read from the bundle at first access and must
     * already be set by then.
     */
    override val viewModel by viewModel<ChangePinViewModel> { parametersOf(data) }

    override fun setupNavigation(savedInstanceState: Bundle?) {
        super.setupNavigation(savedInstanceState)
        onBackPressedDispatcher.addCallback(this) { restartFlow() }
    }

    /** Back goes to the old PIN screen; from there it leaves the flow. */
    private fun restartFlow() {
        // popBackStack returns false when the old PIN destination is not on the back stack; the
        // activity then finishes. Passing false keeps the old PIN screen itself.
        if (!navController.popBackStack(R.id.fragment_old_pin, false)) finish()
    }

    override fun initViews() {
        toolbar = (binding as ToolbarActivityBinding).toolbar
    }

    override fun initToolbar() {
        navController = findNavController(R.id.container)
        // The graph is set here rather than from the layout so that its start destination receives
        // the "title" argument; navController is also assigned here, and restartFlow uses it.
        val graph = navController.navInflater.inflate(R.navigation.nav_settings_change_pin)
        val titleArgs = TitleArgs(viewModel.action.titleOld)
        val bundle = Bundle()
        bundle.putString("title", titleArgs.title)
        navController.setGraph(graph, bundle)
    }
}
