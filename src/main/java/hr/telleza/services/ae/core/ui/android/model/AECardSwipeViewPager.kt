package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import lorrirex.UiParcelCreator

/** Element model that carries the AEInteractiveValue fields; its CREATOR is UiParcelCreator kind 9. */
open class AECardSwipeViewPager : AEInteractiveValue {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AECardSwipeViewPager"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AECardSwipeViewPager> = UiParcelCreator(9)
    }
}
