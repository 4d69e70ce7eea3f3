package hr.telleza.android.core.ui.prelogin

import android.content.ComponentCallbacks
import cache.CacheProvider
import y6.a_2

/**
 * Each call repeats the CacheProvider lookup; the result is Any? and needs a cast.
 */
class BasePreloginActivitySpecialInjectDefault2(private val callbacks: ComponentCallbacks) : () -> Any? {

    override fun invoke(): Any? = a_2.C(callbacks).a(null, CacheProvider::class, null)
}
