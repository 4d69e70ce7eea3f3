package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import lorrirex.UiParcelCreator

/** Element model that carries the AdaptiveElement fields; its CREATOR is UiParcelCreator kind 6. */
open class AEActionBar : AdaptiveElement {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEActionBar"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEActionBar> = UiParcelCreator(6)
    }
}
