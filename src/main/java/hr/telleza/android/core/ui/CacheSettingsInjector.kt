package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import cc.CacheSettings
import y6.koinOf

class CacheSettingsInjector(private val component: ComponentCallbacks) :
    () -> CacheSettings? {

    /**
     * Narrows the nullable function type to a non-null result; resolves anew on each call.
     */
    override fun invoke(): CacheSettings {
        return component.koinOf().resolve(null, CacheSettings::class, null)
    }
}
