/*
 * Resolves ActivationTracker from the Koin container of the given callbacks, with no qualifier or
 * parameters, and returns it as Any?.
 */
package hr.telleza.android.core.ui.prelogin

import android.content.ComponentCallbacks
import tracking.ActivationTracker
import org.koin.android.ext.android.getKoin

class BasePreloginActivitySpecialInjectDefault3(private val callbacks: ComponentCallbacks) : () -> Any? {

    override fun invoke(): Any? = callbacks.getKoin().get(ActivationTracker::class, null, null)
}
