package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import hr.telleza.android.core.ui.rasp.RaspManager
import org.koin.android.ext.android.getKoin

/**
 * Resolves a [RaspManager] from the Koin scope of the given component.
 *
 * @param component The component whose Koin scope is used
 */
class RaspListenerInjector(private val component: ComponentCallbacks) :
    () -> RaspManager? {

    /**
     * Narrows the nullable function type to a non-null result; nothing is cached between calls.
     */
    override fun invoke(): RaspManager {
        return component.getKoin().get(RaspManager::class, null, null)
    }
}
