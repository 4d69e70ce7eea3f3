package viewmodel

import app.util.ObservableData
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AEDigitalWallet
import hr.telleza.services.ae.core.ui.android.model.GooglePayWalletData
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * View model of a digital-wallet element: a card not yet in the phone's wallet goes to the screen that adds it
 * ([walletData]); a card that is ([tokenReferenceId] known) goes to the wallet ([walletClick]).
 */
class DigitalWalletViewModel(screen: AEScreen, model: AEDigitalWallet) : ElementViewModel(screen, model) {

    val walletData = ObservableData<GooglePayWalletData>()

    val walletClick = ObservableData<GooglePayWalletData>()

    /** The wallet token of the card (null while the card is not in the wallet). */
    var tokenReferenceId: String? = null

    /** The user picked the card of [data]. */
    fun onCardClick(data: GooglePayWalletData) {
        tokenReferenceId = data.tokenRefIds.firstOrNull()
        if (tokenReferenceId != null) walletClick.value = data else walletData.value = data
    }
}
