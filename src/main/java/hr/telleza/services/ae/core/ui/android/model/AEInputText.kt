package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator

/** Element model that carries the AEInput fields; its CREATOR is AEModelCreator kind 7. */
open class AEInputText : AEInput {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEInputText"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInputText> = AEModelCreator(7)
    }
}
