package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import tracking.ActivationTracker

/**
 * Resolves an [ActivationTracker] from the Koin scope of the given component.
 *
 * @param component The component whose Koin scope is used
 */
class ActivationTrackerInjector(private val component: ComponentCallbacks) :
    () -> ActivationTracker? {

    /**
     * Narrows the nullable function type to a non-null result; nothing is cached between calls.
     */
    override fun invoke(): ActivationTracker {
        return component.getKoin().get(ActivationTracker::class, null, null)
    }
}
