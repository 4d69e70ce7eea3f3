package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import lorrirex.UiParcelCreator

/** Element model that carries the AdaptiveElement fields; its CREATOR is UiParcelCreator kind 11. */
open class AEClipboardObserver : AdaptiveElement {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEClipboardObserver"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEClipboardObserver> = UiParcelCreator(11)
    }
}
