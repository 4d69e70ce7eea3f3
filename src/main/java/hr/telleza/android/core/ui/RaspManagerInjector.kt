package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import jb.RaspManager
import y6.koinOf

/**
 * Resolves a [RaspManager] from the Koin scope of the given component.
 *
 * @param component The component whose Koin scope is used
 */
class RaspManagerInjector(private val component: ComponentCallbacks) :
    () -> RaspManager? {

    /**
     * Narrows the nullable function type to a non-null result; nothing is cached between calls.
     */
    override fun invoke(): RaspManager {
        return component.koinOf().resolve(null, RaspManager::class, null)
    }
}
