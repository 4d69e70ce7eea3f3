/*
 * Resolves PinPolicy from the Koin container of the given callbacks, with no qualifier or
 * parameters, returned as Any?.
 */
package hr.telleza.android.core.ui.prelogin

import android.content.ComponentCallbacks
import policy.PinPolicy
import org.koin.android.ext.android.getKoin

class BasePreloginActivitySpecialInjectDefault1(private val callbacks: ComponentCallbacks) : () -> Any? {

    override fun invoke(): Any? = callbacks.getKoin().get(PinPolicy::class, null, null)
}
