package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import cc.CacheProvider
import y6.koinOf

class CacheProviderSecondInjector(private val component: ComponentCallbacks) :
    () -> CacheProvider? {

    /**
     * Resolves the same type as CacheProviderInjector, anew on each call.
     */
    override fun invoke(): CacheProvider {
        return component.koinOf().resolve(null, CacheProvider::class, null)
    }
}
