package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator
import hr.telleza.services.ae.core.android.model.AEInteractive

/** Element model that carries the AEInteractive fields; its CREATOR is AEModelCreator kind 13. */
open class AEList : AEInteractive {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEList"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEList> = AEModelCreator(13)
    }
}
