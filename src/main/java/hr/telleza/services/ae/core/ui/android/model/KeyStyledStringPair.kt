/*
 * Key and styled-string value pair built on AbstractPair, which supplies key and its own parcel
 * fields. checkValidity enforces both required fields. The parcel round trip writes the parent's
 * fields before value and reads them back in that order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

import hr.telleza.services.ae.core.android.model.AbstractPair
import hr.telleza.services.ae.core.android.model.StyledString

import parcels.ParcelHelper

open class KeyStyledStringPair : AbstractPair {
    /**
     * required
     */
    lateinit var value: StyledString

    /**
     * Create a new instance of this class.
     */
    constructor() {
    }

    fun checkValidity() {
        // key comes from AbstractPair and is checked with a null test, whereas value is a lateinit
        // field here and needs isInitialized. An unset key is reported before an unset value.
        if (key == null) {
            throw RuntimeException("Required response field key of type AbstractPair is missing")
        }
        if (!::value.isInitialized) {
            throw RuntimeException("Required response field value of type KeyStyledStringPair is missing")
        }
    }

    /**
     * @see AbstractPair.writeToParcel
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        ParcelHelper.writeParcelable(out, value)
    }

    /**
     * Create a new instance of this class from the given parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        value = ParcelHelper.readParcelable<StyledString>(parcel)
    }

    final override fun toString(): String {
        return "KeyStyledStringPair"
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<KeyStyledStringPair> = ModelParcelCreator2<KeyStyledStringPair>(21)
    }
}
