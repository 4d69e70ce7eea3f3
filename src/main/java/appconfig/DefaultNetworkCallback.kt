package appconfig

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.common.dialogs.ShowNetworkSnackbarActivity

/**
 * Shows the no-network snackbar screen while the default network is gone and closes it when a
 * network is back.
 */
class DefaultNetworkCallback(private val app: CoreUiApplication) : ConnectivityManager.NetworkCallback() {

    override fun onLost(network: Network) {
        if (app.stateManager == null) {
            app.startActivity(Intent(app, ShowNetworkSnackbarActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onAvailable(network: Network) {
        (app.stateManager as? Activity)?.finish()
        app.stateManager = null
    }
}
