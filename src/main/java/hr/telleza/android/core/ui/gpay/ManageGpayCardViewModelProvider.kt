/*
 * Resolves ManageGpayCardViewModel through Koin, using the owner's ViewModelStore, the activity's
 * default creation extras and the activity's Koin scope. The view model is therefore kept in the
 * owner's store.
 */
package hr.telleza.android.core.ui.gpay

import androidx.lifecycle.ViewModelStoreOwner
import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class ManageGpayCardViewModelProvider(val owner: ViewModelStoreOwner, val activity: ComponentActivity) : Function0<Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(
    ): Any? {
        val scope = activity.getKoinScope()
        return resolveViewModel(ManageGpayCardViewModel::class, owner.viewModelStore, null, activity.defaultViewModelCreationExtras, null, scope, null)
    }
}
