package hr.telleza.android.core.ui.prelogin

import android.content.ComponentCallbacks
import tracking.ActivationTracker
import y6.a_2

/**
 * Each call repeats the ActivationTracker lookup; the result is Any? and needs a cast.
 */
class BasePreloginActivitySpecialInjectDefault3(private val callbacks: ComponentCallbacks) : () -> Any? {

    override fun invoke(): Any? = a_2.C(callbacks).a(null, ActivationTracker::class, null)
}
