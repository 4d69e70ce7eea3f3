package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import parcels.ParcelHelper

/** A text element: the AdaptiveElement fields and the text it shows; its CREATOR is AEModelCreator kind 10. */
open class AELabel : AdaptiveElement {
    var text: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        text = ParcelHelper.readNullableString(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableString(text, dest)
    }

    override fun toString(): String = "AELabel"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AELabel> = AEModelCreator(10)
    }
}
