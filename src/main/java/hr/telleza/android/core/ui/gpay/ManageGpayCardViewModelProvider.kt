package hr.telleza.android.core.ui.gpay

import a0.ButtonStyleAdapter
import androidx.lifecycle.ViewModelStoreOwner
import androidx.activity.ComponentActivity
import mb.ManageGpayCardViewModel
import y6.KoinScopes

class ManageGpayCardViewModelProvider(val owner: ViewModelStoreOwner, val activity: ComponentActivity) : Function0<Any?> {
    override fun invoke(
    ): Any? {
        // The Koin scope comes from activity, while owner supplies the ViewModel store; the two
        // objects can differ.
        val scope = KoinScopes.getKoinScope(activity)
        return ButtonStyleAdapter.getViewModelFactory(owner, ManageGpayCardViewModel::class, null, null, null, scope)
    }
}
