package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import cc.CacheProvider
import y6.koinOf

class CacheProviderInjector(private val component: ComponentCallbacks) :
    () -> CacheProvider? {

    /**
     * Narrows the nullable function type to a non-null result; resolves anew on each call.
     */
    override fun invoke(): CacheProvider {
        return component.koinOf().resolve(null, CacheProvider::class, null)
    }
}
