/*
 * Carries the values for pushing a card to a wallet (opc, network, provider, display name, last
 * digits and address) and round-trips them through a Parcel. The Parcel constructor reads fields
 * in the same order writeToParcel writes them. Neither side handles parent state: the constructor
 * calls super() instead of a Parcel-reading constructor, and writeToParcel does not call
 * super.writeToParcel.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import parcels.ParcelHelper

open class GooglePayPushTokenizationData : WalletPushTokenizationDataAbstract {
  lateinit var opc: String

  lateinit var cardNetwork: String

  lateinit var tokenProvider: String

  lateinit var displayName: String

  lateinit var lastDigits: String

  lateinit var address: Address

  constructor(parcel: Parcel) : super() {
    opc = ParcelHelper.readString(parcel)
    cardNetwork = ParcelHelper.readString(parcel)
    tokenProvider = ParcelHelper.readString(parcel)
    displayName = ParcelHelper.readString(parcel)
    lastDigits = ParcelHelper.readString(parcel)
    // The address is read back as a nested Parcelable with readParcelable<Address>, so its
    // position must match the writeParcelable call in writeToParcel.
    address = ParcelHelper.readParcelable<Address>(parcel)
  }

  constructor() : super()

  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(opc)
    dest.writeString(cardNetwork)
    dest.writeString(tokenProvider)
    dest.writeString(displayName)
    dest.writeString(lastDigits)
    ParcelHelper.writeParcelable(dest, address)
  }

  final override fun toString() = "GooglePayPushTokenizationData"

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GooglePayPushTokenizationData> = ModelParcelCreator2(13)
  }
}
