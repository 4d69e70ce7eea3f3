/*
 * Fetches the UiHelper from the Koin container reached through the component, with no qualifier or
 * parameters; Koin throws if none is defined.
 */
package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import hr.telleza.android.core.ui.utils.UiHelper
import org.koin.android.ext.android.getKoin

class CoreUiUtilsInjector(private val component: ComponentCallbacks) :
    () -> UiHelper? {

    override fun invoke(): UiHelper {
        return component.getKoin().get(UiHelper::class, null, null)
    }
}
