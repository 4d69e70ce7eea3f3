package hr.telleza.android.core.ui.lock

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.auth.crypto.AppUtils.Companion.getCoreUiApplication
import pb.LockListener
import xc.LockSetup

/**This class checks current state of lock and locks the screen if required.
 * When login is enabled it also registers itself as an observer of the activity lifecycle.
 */
class TimeoutReceiver(val activity: AppCompatActivity, enableLogin: Boolean) :
    DefaultLifecycleObserver {

    /**
     * This block runs before the initializer of locked below, so checkTimeout reads the default
     * false here; the lock is always requested on construction.
     */
    init {
        if (enableLogin) {
            // The action is the package name plus ".action.LOGIN", for example "a.b" gives
            // "a.b.action.LOGIN".
            LockSetup(
                activity,
                LockListener(
                    activity,
                    activity.packageName + ".action.LOGIN",
                    0
                )
            )
            // Only this branch observes the lifecycle, so onDestroy only fires when login is
            // enabled.
            activity.lifecycle.addObserver(this)
        }
        checkTimeout()
    }

    /**Whether the app is already locked*/
    var locked = false

    /**Locks the application through the lock manager unless it is already locked*/
    fun checkTimeout() {
        if (!locked) {
            // With no lock manager nothing is locked.
            getCoreUiApplication(activity).lockManager?.lock()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters so the activity's lifecycle no longer holds this receiver.
        activity.lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }
}
