package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator
import hr.telleza.services.ae.core.android.model.AdaptiveElement

/** Element model that carries the AdaptiveElement fields; its CREATOR is AEModelCreator kind 29. */
open class AESeparator : AdaptiveElement {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AESeparator"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AESeparator> = AEModelCreator(29)
    }
}
