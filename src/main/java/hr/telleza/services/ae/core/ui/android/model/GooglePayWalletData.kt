/*
 * Google Pay wallet model that adds one required string, tokenProvider, on top of
 * DigitalWalletDataAbstract and carries it through an Android Parcel. validate, writeToParcel and
 * the parcel constructor each call into the parent before touching tokenProvider. As a result, the
 * parcel layout is the parent's fields followed by this one string, and a parent check fails
 * before the tokenProvider check is reached.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

import parcels.ParcelHelper

open class GooglePayWalletData : DigitalWalletDataAbstract {
    /**
     * required
     */
    lateinit var tokenProvider: String

    /**
     * Create a new instance of this class.
     */
    constructor() {
    }

    /**
     * @see DigitalWalletDataAbstract.validate
     */
    final override fun validate() {
        super.validate()
        // isInitialized tests a lateinit field without reading it, so an unset tokenProvider is
        // reported here with a clear message instead of an UninitializedPropertyAccessException
        // later in writeToParcel.
        if (!::tokenProvider.isInitialized) {
            throw RuntimeException("Required response field tokenProvider of type GooglePayWalletData is missing")
        }
    }

    /**
     * @see DigitalWalletDataAbstract.writeToParcel
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(tokenProvider)
    }

    /**
     * Create a new instance of this class from the given parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        tokenProvider = ParcelHelper.readString(parcel)
    }

    final override fun toString(): String {
        return "GooglePayWalletData"
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<GooglePayWalletData> = ModelParcelCreator2<GooglePayWalletData>(14)
    }
}
