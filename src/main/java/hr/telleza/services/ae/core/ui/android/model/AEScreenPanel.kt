package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator

/** Element model that carries the AEScreenBase fields; its CREATOR is AEModelCreator kind 26. */
open class AEScreenPanel : AEScreenBase {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun getTypeName(): String = "AEScreenPanel"

    override fun toString(): String = "AEScreenPanel"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEScreenPanel> = AEModelCreator(26)
    }
}
