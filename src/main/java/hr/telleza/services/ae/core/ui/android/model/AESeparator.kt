package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator
import hr.telleza.services.ae.core.android.model.AdaptiveElement

/** Element model: the AdaptiveElement fields, then its colour name; its CREATOR is AEModelCreator kind 29. */
open class AESeparator : AdaptiveElement {
    /** The line's colour, as the backend names it. */
    var color: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        color = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(color)
    }

    override fun toString(): String = "AESeparator"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AESeparator> = AEModelCreator(29)
    }
}
