package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import lorrirex.UiParcelCreator
import parcels.ParcelHelper

/** Element model of a card for the phone's wallet: the AdaptiveElement fields and the card's [walletData]; its CREATOR is UiParcelCreator kind 13. */
open class AEDigitalWallet : AdaptiveElement {
    /** The card's wallet data, which a tap on the card hands to the wallet screens. */
    var walletData: GooglePayWalletData? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        walletData = ParcelHelper.readNullableParcelable<GooglePayWalletData>(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableParcelable(dest, walletData)
    }

    override fun toString(): String = "AEDigitalWallet"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEDigitalWallet> = UiParcelCreator(13)
    }
}
