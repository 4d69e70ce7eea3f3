package xc

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.auth.crypto.AppUtils.Companion.getCoreUiApplication
import pb.LockListener

/** Puts the activity's lock listener on the application's lock manager while it is in front. */
class LockSetup(activity: AppCompatActivity, private val listener: LockListener) : DefaultLifecycleObserver {

    private val manager = getCoreUiApplication(activity).lockManager

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        manager?.listener = listener
        manager?.restart()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (manager?.listener === listener) manager.listener = null
    }
}
