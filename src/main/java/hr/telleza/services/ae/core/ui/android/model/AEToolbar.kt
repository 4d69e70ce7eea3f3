package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.AdaptiveElement

/** Element model that carries the AdaptiveElement fields; its CREATOR is ActionModelCreator kind 4. */
open class AEToolbar : AdaptiveElement {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEToolbar"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEToolbar> = ActionModelCreator(4)
    }
}
