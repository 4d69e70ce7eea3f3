/*
 * Shows an MDS value computed from the PIN and password held in a view model scoped to the
 * prelogin token navigation graph, so this screen shares that state with the other screens in the
 * graph. On view creation it registers its observers, marks the expiry timer as active and writes
 * the computed MDS into mdsDisplay. The mdsDisplay observer shows the text and restarts the
 * progress widget. When the view model reports expiry, the fragment clears the activity's view
 * model store and navigates to the token scan request screen; destroying the fragment stops the
 * progress callbacks.
 */
package hr.telleza.android.core.ui.mtoken

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.navigation.navGraphViewModels
import app.binding.MdsLayoutBinding
import extensions.copyToClipboard
import holders.EmptyHolder
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import app.navigation.NavigateToTokenScanRequestAction
import rs.telleza.android.ae.adriatic.R

class MDSFragment : BaseNavigationFragment<MdsLayoutBinding, MTokenViewModel>() {

    /**
     * Scoped to the navigation graph rather than to this fragment, so the PIN and password entered
     * on an earlier screen in the same graph are readable here.
     */
    private val navViewModel by navGraphViewModels<MTokenViewModel>(R.id.nav_prelogin_token)
    override val viewModel: MTokenViewModel get() {
        return navViewModel
    }

    override val layoutId: Int
        get() = R.layout.fragment_mds

    override val screenPath: String
        get() = "token/view/mds"

    override fun onPreInit(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop the progress animation and reset its state
        val tokenProgress = binding.tokenProgress
        tokenProgress.timerHandler.removeCallbacks(tokenProgress.timerRunnable)
        tokenProgress.endTimeMillis = 0L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.mdsDisplay.observe(viewLifecycleOwner) { mdsToken ->
            binding.mdsText.text = mdsToken?.let { String(it) }
            // Restart the progress animation from now
            val tokenProgress = binding.tokenProgress
            tokenProgress.startTimeMillis = SystemClock.uptimeMillis()
            // A zero delay queues the first tick at once on the widget's handler instead of after
            // an interval.
            tokenProgress.timerHandler.postDelayed(tokenProgress.timerRunnable, 0L)
        }
        viewModel.timerExpired.observe(viewLifecycleOwner) {
            // Clears every view model held in the activity's store before leaving for the scan
            // request screen.
            activity?.viewModelStore?.clear()
            navController().navigate(NavigateToTokenScanRequestAction(null))
        }
        viewModel.copyClick.observe(viewLifecycleOwner) {
            requireActivity().copyToClipboard(binding.mdsText.text.toString(), null)
        }
        // Compute the MDS from the entered pin and password
        val model = viewModel
        // EXPIRY makes onTimerExpired blank the display and signal timerExpired instead of
        // computing an OTP.
        model.activeTimer = ActiveTimer.EXPIRY
        val app = model.app
        val authMethod = app.authMethod
        val mds = if (authMethod != null) {
            val inputs = arrayOf(
                EmptyHolder.valueOf(model.pin.value),
                EmptyHolder.valueOf(model.password.value)
            )
            // The MDS bytes become a String in the platform default charset, then a CharArray;
            // with no auth method the display gets null and the text view is cleared.
            String(authMethod.calculateMds(inputs, app.environment.KEY).bytes).toCharArray()
        } else {
            null
        }
        // Setting the value fires the observer above, which shows the text and starts the
        // progress.
        model.mdsDisplay.value = mds
    }
}
