package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator
import hr.telleza.services.ae.core.android.model.AEInteractiveValue

/** Element model that carries the AEInteractiveValue fields; its CREATOR is AEModelCreator kind 6. */
open class AEInputSwitch : AEInteractiveValue {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEInputSwitch"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInputSwitch> = AEModelCreator(6)
    }
}
