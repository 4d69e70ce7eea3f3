package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import hr.telleza.android.core.ui.utils.CoreUiUtils
import org.koin.android.ext.android.getKoin

class CoreUiUtilsInjector(private val component: ComponentCallbacks) :
    () -> CoreUiUtils? {

    /**
     * Narrows the nullable function type to a non-null result; resolves anew on each call.
     */
    override fun invoke(): CoreUiUtils {
        return component.getKoin().get(CoreUiUtils::class, null, null)
    }
}
