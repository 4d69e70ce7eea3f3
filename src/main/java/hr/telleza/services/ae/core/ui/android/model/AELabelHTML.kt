package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator
import hr.telleza.services.ae.core.android.model.AdaptiveElement

/** Element model that carries the AdaptiveElement fields; its CREATOR is AEModelCreator kind 11. */
open class AELabelHTML : AdaptiveElement {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AELabelHTML"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AELabelHTML> = AEModelCreator(11)
    }
}
