package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import bc.StorageHelper
import org.koin.android.ext.android.getKoin

class StorageHelperInjector(private val component: ComponentCallbacks) :
    () -> StorageHelper? {

    /**
     * Narrows the nullable function type to a non-null result; resolves anew on each call.
     */
    override fun invoke(): StorageHelper {
        return component.getKoin().get(StorageHelper::class, null, null)
    }
}
