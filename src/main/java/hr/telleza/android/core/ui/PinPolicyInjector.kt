package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import xa.PinPolicy
import y6.koinOf

class PinPolicyInjector(private val component: ComponentCallbacks) : () -> PinPolicy? {

    /**
     * Narrows the nullable function type to a non-null result; resolves anew on each call.
     */
    override fun invoke(): PinPolicy {
        return component.koinOf().resolve(null, PinPolicy::class, null)
    }
}
