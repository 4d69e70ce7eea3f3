package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator

/** Element model that carries the AEScreenBase fields; its CREATOR is AEModelCreator kind 25. */
open class AEScreenModalPullUp : AEScreenBase {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun getTypeName(): String = "AEScreenModalPullUp"

    override fun toString(): String = "AEScreenModalPullUp"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEScreenModalPullUp> = AEModelCreator(25)
    }
}
