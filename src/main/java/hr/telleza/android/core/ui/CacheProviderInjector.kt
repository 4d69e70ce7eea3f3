/*
 * Fetches the CacheProvider from the Koin container reached through the component, with no
 * qualifier or parameters; Koin throws if none is defined.
 */
package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import cache.CacheProvider
import org.koin.android.ext.android.getKoin

class CacheProviderInjector(private val component: ComponentCallbacks) :
    () -> CacheProvider? {

    override fun invoke(): CacheProvider {
        return component.getKoin().get(CacheProvider::class, null, null)
    }
}
