package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.AEInteractiveValue

/** Element model that carries the AEInteractiveValue fields; its CREATOR is ActionModelCreator kind 1. */
open class AESimpleListSelector : AEInteractiveValue {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AESimpleListSelector"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AESimpleListSelector> = ActionModelCreator(1)
    }
}
