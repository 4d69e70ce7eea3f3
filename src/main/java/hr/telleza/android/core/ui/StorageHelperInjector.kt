/*
 * Fetches the PreferenceStorage from the Koin container reached through the component, with no
 * qualifier or parameters, so Koin throws if no definition exists.
 */
package hr.telleza.android.core.ui

import android.content.ComponentCallbacks
import hr.telleza.android.kommons.storage.PreferenceStorage
import org.koin.android.ext.android.getKoin

class StorageHelperInjector(private val component: ComponentCallbacks) :
    () -> PreferenceStorage? {

    override fun invoke(): PreferenceStorage {
        return component.getKoin().get(PreferenceStorage::class, null, null)
    }
}
