package hr.telleza.android.core.ui.prelogin

import android.content.ComponentCallbacks
import policy.PinPolicy
import y6.a_2

/**
 * Each call repeats the PinPolicy lookup; the result is Any? and needs a cast.
 */
class BasePreloginActivitySpecialInjectDefault1(private val callbacks: ComponentCallbacks) : () -> Any? {

    override fun invoke(): Any? = a_2.C(callbacks).a(null, PinPolicy::class, null)
}
