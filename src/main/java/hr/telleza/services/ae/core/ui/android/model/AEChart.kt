package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import lorrirex.UiParcelCreator

/** Element model that carries the AdaptiveElement fields; its CREATOR is UiParcelCreator kind 10. */
open class AEChart : AdaptiveElement {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEChart"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEChart> = UiParcelCreator(10)
    }
}
