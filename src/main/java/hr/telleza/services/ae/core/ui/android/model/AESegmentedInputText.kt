package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator

/** Element model that carries the AEInput fields; its CREATOR is AEModelCreator kind 28. */
open class AESegmentedInputText : AEInput {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AESegmentedInputText"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AESegmentedInputText> = AEModelCreator(28)
    }
}
