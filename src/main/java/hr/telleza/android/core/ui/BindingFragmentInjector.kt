/*
 * Fetches a BindingFragment from the Koin container reached through the component, with no
 * qualifier or parameters; Koin throws if none is defined.
 */
package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import binding.BindingFragment
import org.koin.android.ext.android.getKoin

class BindingFragmentInjector(private val component: ComponentCallbacks) :
    () -> BindingFragment? {

    override fun invoke(): BindingFragment {
        return component.getKoin().get(BindingFragment::class, null, null)
    }
}
