package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import bc.StorageHelper
import y6.koinOf

class StorageHelperInjector(private val component: ComponentCallbacks) :
    () -> StorageHelper? {

    /**
     * Narrows the nullable function type to a non-null result; resolves anew on each call.
     */
    override fun invoke(): StorageHelper {
        return component.koinOf().resolve(null, StorageHelper::class, null)
    }
}
