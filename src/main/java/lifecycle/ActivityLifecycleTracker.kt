package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Follows the application's activities: which one is in front and whether any is started. */
class ActivityLifecycleTracker(private val app: Application) : Application.ActivityLifecycleCallbacks {

    /** The resumed activity, null while none is. */
    var currentActivity: Activity? = null
        private set

    private var started = 0

    /** Whether an activity of the app is visible. */
    val isInForeground: Boolean
        get() = started > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
