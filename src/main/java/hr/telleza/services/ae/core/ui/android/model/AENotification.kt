package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator
import hr.telleza.services.ae.core.android.model.AdaptiveElement

/** Element model that carries the AdaptiveElement fields; its CREATOR is AEModelCreator kind 14. */
open class AENotification : AdaptiveElement {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AENotification"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AENotification> = AEModelCreator(14)
    }
}
