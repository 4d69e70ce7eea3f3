/*
 * A ProgressStep for PIN entry that adds a required placeholder text and a PIN length, defaulting
 * to 4. Both are appended to the parcel after the base step's fields.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator3

import parcels.ParcelHelper

open class PINProgressStep : ProgressStep {
    override val typeName: String = "PINProgressStep"

    constructor() : super()

    final override fun validate() {
        super.validate()
        if (!::placeholder.isInitialized) {
            throw RuntimeException("Required response field placeholder of type PINProgressStep is missing")
        }
    }
    lateinit var placeholder: String
    var pinLength: Int = 4

    final override fun toString(): String {
        return "PINProgressStep"
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(placeholder)
        dest.writeInt(pinLength)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads the placeholder before pinLength to match the write order. The default of 4 is
        // replaced by whatever length was written.
        val readString = ParcelHelper.readRequiredString(parcel)
        placeholder = readString
        pinLength = parcel.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PINProgressStep> =
            ModelParcelCreator3(1)
    }
}
