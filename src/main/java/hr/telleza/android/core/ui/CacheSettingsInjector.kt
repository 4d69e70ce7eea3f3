/*
 * Fetches the CacheStore from the component's Koin container, with no qualifier or parameters;
 * Koin throws if none is defined.
 */
package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import cache.CacheStore
import org.koin.android.ext.android.getKoin

class CacheSettingsInjector(private val component: ComponentCallbacks) :
    () -> CacheStore? {

    override fun invoke(): CacheStore {
        return component.getKoin().get(CacheStore::class, null, null)
    }
}
