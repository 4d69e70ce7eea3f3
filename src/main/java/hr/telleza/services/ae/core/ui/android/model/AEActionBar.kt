package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import parcels.readElement
import parcels.writeElement
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import lorrirex.UiParcelCreator

/** Element model: the AdaptiveElement fields, then its own; its CREATOR is UiParcelCreator kind 6. */
open class AEActionBar : AdaptiveElement {
    /** The bar's actions, each with its enabling logic. */
    var actions: List<ActionLogicWrapper> = emptyList()

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        actions = (0 until parcel.readInt()).map { parcel.readElement() as ActionLogicWrapper }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(actions.size); actions.forEach { dest.writeElement(it) }
    }

    override fun toString(): String = "AEActionBar"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEActionBar> = UiParcelCreator(6)
    }
}
