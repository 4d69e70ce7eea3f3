package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import jb.RaspListener
import org.koin.android.ext.android.getKoin

/**
 * Resolves a [RaspListener] from the Koin scope of the given component.
 *
 * @param component The component whose Koin scope is used
 */
class RaspListenerInjector(private val component: ComponentCallbacks) :
    () -> RaspListener? {

    /**
     * Narrows the nullable function type to a non-null result; nothing is cached between calls.
     */
    override fun invoke(): RaspListener {
        return component.getKoin().get(RaspListener::class, null, null)
    }
}
