package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import lorrirex.UiParcelCreator

/** Element model that carries the AdaptiveElement fields; its CREATOR is UiParcelCreator kind 12. */
open class AEContactsAmountSplitter : AEInteractiveValue {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEContactsAmountSplitter"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEContactsAmountSplitter> = UiParcelCreator(12)
    }
}
