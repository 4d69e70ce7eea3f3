package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator

/** Element model that carries the AEScreenBase fields; its CREATOR is AEModelCreator kind 24. */
open class AEScreenModal : AEScreenBase {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun getTypeName(): String = "AEScreenModal"

    override fun toString(): String = "AEScreenModal"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEScreenModal> = AEModelCreator(24)
    }
}
