/*
 * Fetches the PinErrorInfo from the Koin container reached through the component, with no
 * qualifier or parameters; Koin throws if none is defined.
 */
package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.databinding.PinErrorInfo

class PinErrorInfoInjector(private val component: ComponentCallbacks) :
    () -> PinErrorInfo? {

    override fun invoke(): PinErrorInfo {
        return component.getKoin().get(PinErrorInfo::class, null, null)
    }
}
