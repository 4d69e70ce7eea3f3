package app.ui2

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import rs.telleza.android.ae.adriatic.R

/**
 * Sets the back arrow icon whenever the destination changes
 */
class BackArrowListener(private val activity: NavigationActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Runs on every destination change and does nothing when there is no action bar.
        activity.supportActionBar
            ?.setHomeAsUpIndicator(ContextCompat.getDrawable(activity, R.drawable.ic_back))
    }

}
