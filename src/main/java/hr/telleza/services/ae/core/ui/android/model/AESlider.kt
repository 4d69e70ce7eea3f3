package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.AEInteractiveValue

/** Element model that carries the AEInteractiveValue fields; its CREATOR is ActionModelCreator kind 2. */
open class AESlider : AEInteractiveValue {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AESlider"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AESlider> = ActionModelCreator(2)
    }
}
