package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import y6.koinOf
import app.databinding.PinErrorInfo

class PinErrorInfoInjector(private val component: ComponentCallbacks) :
    () -> PinErrorInfo? {

    /**
     * Narrows the nullable function type to a non-null result; resolves anew on each call.
     */
    override fun invoke(): PinErrorInfo {
        return component.koinOf().resolve(null, PinErrorInfo::class, null)
    }
}
