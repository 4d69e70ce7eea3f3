package splashscreen

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import rs.telleza.android.ae.adriatic.R

/**
 * Splash screen before API 31: the launcher theme's window background is the splash. [install] switches
 * the activity to the app theme; [setKeepOnScreenCondition] holds the first frame while the condition is true.
 */
open class SplashScreenHelper(protected val activity: Activity) {

    open fun install() {
        activity.setTheme(R.style.AppTheme)
    }

    fun setKeepOnScreenCondition(condition: () -> Boolean) {
        val content = activity.findViewById<View>(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (condition()) return false
                content.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }
}
