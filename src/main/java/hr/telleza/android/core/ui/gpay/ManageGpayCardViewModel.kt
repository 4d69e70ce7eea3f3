package hr.telleza.android.core.ui.gpay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.util.ObservableData

/** The view model of [ManageGpayCardActivity] (ManageGpayCardViewModelProvider resolves it from Koin): the screen's two requests. */
class ManageGpayCardViewModel(application: Application) : AndroidViewModel(application) {

    /** Open the card in the wallet (ManageGpayCardActivitySetupObservers1). */
    val openInWalletEvent = ObservableData<Boolean>()

    /** Remove the card from the wallet (ManageGpayCardActivitySetupObservers2). */
    val removeFromWalletEvent = ObservableData<Boolean>()
}
