package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import parcels.ParcelHelper

/** A text element with HTML markup: the AdaptiveElement fields and its text; its CREATOR is AEModelCreator kind 11. */
open class AELabelHTML : AdaptiveElement {
    var text: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        text = ParcelHelper.readNullableString(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableString(text, dest)
    }

    override fun toString(): String = "AELabelHTML"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AELabelHTML> = AEModelCreator(11)
    }
}
