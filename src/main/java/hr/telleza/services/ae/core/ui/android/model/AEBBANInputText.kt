package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.UiParcelCreator

/** Element model that carries the AEInput fields; its CREATOR is UiParcelCreator kind 7. */
open class AEBBANInputText : AEInput {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEBBANInputText"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEBBANInputText> = UiParcelCreator(7)
    }
}
