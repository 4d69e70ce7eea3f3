/*
 * Fetches the PinPolicy from the component's Koin container, with no qualifier or parameters; Koin
 * throws if none is defined.
 */
package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import policy.PinPolicy
import org.koin.android.ext.android.getKoin

class PinPolicyInjector(private val component: ComponentCallbacks) : () -> PinPolicy? {

    override fun invoke(): PinPolicy {
        return component.getKoin().get(PinPolicy::class, null, null)
    }
}
