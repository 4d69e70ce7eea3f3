/*
 * Carries Apple Pay push provisioning values: an optional public key hash, required activation
 * data, optional encrypted pass data and an optional billing Address. writeToParcel and the Parcel
 * constructor use the same order. Only activationData goes through as a required string.
 * writeToParcel does not call the parent's version, and the Parcel constructor chains to super(),
 * so only these four fields make up the parcel.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import parcels.readNullableModel
import parcels.readNullableString
import parcels.readRequiredString
import parcels.writeNullableModel
import parcels.writeNullableString

/**
 * Push provisioning data for Apple Pay.
 */
open class ApplePayPushTokenizationData : WalletPushTokenizationDataAbstract {

    /**
     * Public key hash.
     *
    */
    var publicKeyHash: String? = null

    /**
     * Activation data.
     *
    */
    lateinit var activationData: String

    /**
     * Encrypted pass data.
     *
    */
    var encryptedPassData: String? = null

    /**
     * Billing address.
     *
    */
    var billingAddress: Address? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeNullableString(publicKeyHash, dest)
            writeString(activationData)
            writeNullableString(encryptedPassData, dest)
            writeNullableModel(billingAddress)
        }
    }

    constructor(parcel: Parcel) : super() {
        this.publicKeyHash = parcel.readNullableString()
        this.activationData = parcel.readRequiredString()
        this.encryptedPassData = parcel.readNullableString()
        // The address is read as a nullable model and cast to Address?, so a null written by
        // writeNullableModel comes back as null.
        this.billingAddress = (parcel.readNullableModel()) as Address?
    }

    constructor() : super()

    override fun toString(): String = "ApplePayPushTokenizationData"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApplePayPushTokenizationData> = ModelParcelCreator(10)
    }

}
