package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.AEInteractiveValue

/** Element model that carries the AdaptiveElement fields; its CREATOR is ActionModelCreator kind 3. */
open class AESwipeViewPager : AEInteractiveValue {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AESwipeViewPager"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AESwipeViewPager> = ActionModelCreator(3)
    }
}
