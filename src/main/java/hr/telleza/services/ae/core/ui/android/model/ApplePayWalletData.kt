/*
 * Adds four required Apple Pay card details to DigitalWalletDataAbstract: card network, account
 * number suffix, encryption scheme and cardholder name. Each step builds on the parent's. validate
 * runs the parent check first, writeToParcel writes the parent's data before the four strings, and
 * the Parcel constructor reads the parent's part through super(parcel) before reading the strings
 * in the same order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import parcels.readRequiredString

/**
 * Apple Pay specific digital wallet data.
 */
open class ApplePayWalletData : DigitalWalletDataAbstract {

    /**
     * Card network.
     *
    */
    lateinit var cardNetwork: String

    /**
     * Suffix of the primary account number.
     *
    */
    lateinit var primaryAccountSuffix: String

    /**
     * Kind of encryption used to encrypt payment data.
     *
    */
    lateinit var encryptionScheme: String

    /**
     * Cardholder name.
     *
    */
    lateinit var cardholderName: String

    override fun validate() {
        super.validate()
        // Checks run in declaration order, so the exception names the first missing field even
        // when several are unset.
        if(!this::cardNetwork.isInitialized) throw RuntimeException("Required response field cardNetwork of type ApplePayWalletData is missing")
        if(!this::primaryAccountSuffix.isInitialized) throw RuntimeException("Required response field primaryAccountSuffix of type ApplePayWalletData is missing")
        if(!this::encryptionScheme.isInitialized) throw RuntimeException("Required response field encryptionScheme of type ApplePayWalletData is missing")
        if(!this::cardholderName.isInitialized) throw RuntimeException("Required response field cardholderName of type ApplePayWalletData is missing")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        with(dest) {
            // These use plain writeString and are read back with readRequiredString. All four must
            // be set before writing, or accessing the lateinit field throws.
            writeString(cardNetwork)
            writeString(primaryAccountSuffix)
            writeString(encryptionScheme)
            writeString(cardholderName)
        }
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // The read order must mirror writeToParcel exactly: network, suffix, scheme, name.
        this.cardNetwork = parcel.readRequiredString()
        this.primaryAccountSuffix = parcel.readRequiredString()
        this.encryptionScheme = parcel.readRequiredString()
        this.cardholderName = parcel.readRequiredString()
    }

    override fun toString(): String = "ApplePayWalletData"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApplePayWalletData> = ModelParcelCreator(11)
    }

}
