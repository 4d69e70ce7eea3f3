package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import cc.CacheSettings
import org.koin.android.ext.android.getKoin

class CacheSettingsInjector(private val component: ComponentCallbacks) :
    () -> CacheSettings? {

    /**
     * Narrows the nullable function type to a non-null result; resolves anew on each call.
     */
    override fun invoke(): CacheSettings {
        return component.getKoin().get(CacheSettings::class, null, null)
    }
}
