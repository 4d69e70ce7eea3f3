/*
 * Resolves CacheProvider from the Koin container of the given callbacks, with no qualifier or
 * parameters, returned as Any?.
 */
package hr.telleza.android.core.ui.prelogin

import android.content.ComponentCallbacks
import cache.CacheProvider
import org.koin.android.ext.android.getKoin

class BasePreloginActivitySpecialInjectDefault2(private val callbacks: ComponentCallbacks) : () -> Any? {

    override fun invoke(): Any? = callbacks.getKoin().get(CacheProvider::class, null, null)
}
