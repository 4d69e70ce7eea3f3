/*
 * Asks Koin for CacheProvider with the same type, qualifier and parameters as
 * CacheProviderInjector, so both return what one definition supplies.
 */
package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import cache.CacheProvider
import org.koin.android.ext.android.getKoin

class CacheProviderSecondInjector(private val component: ComponentCallbacks) :
    () -> CacheProvider? {

    override fun invoke(): CacheProvider {
        return component.getKoin().get(CacheProvider::class, null, null)
    }
}
