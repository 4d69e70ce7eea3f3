package pb

import android.app.Activity
import android.content.Intent
import hr.telleza.android.kommons.app.BaseApplication

/**
 * Ends the session of a locked screen (credentials and token session dropped) and leaves it for the
 * login screen ([action]), which then tells of the timeout.
 */
class LockListener(private val activity: Activity, private val action: String, private val flags: Int) {

    fun onLock() {
        (activity.application as? BaseApplication)?.let {
            it.getProtocolHandler().removeCredentials()
            it.tokenSession = null
        }
        activity.startActivity(
            Intent(action).setPackage(activity.packageName).putExtra("timeout", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or flags)
        )
        activity.finish()
    }
}
