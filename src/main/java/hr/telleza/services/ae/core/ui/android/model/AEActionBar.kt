package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import hr.telleza.services.ae.core.android.model.ImageInfo
import parcels.ParcelHelper
import parcels.readElement
import parcels.writeElement
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import lorrirex.UiParcelCreator

/** Element model: the AdaptiveElement fields, then its own; its CREATOR is UiParcelCreator kind 6. */
open class AEActionBar : AdaptiveElement {
    /** The bar's actions, each with its enabling logic. */
    var actions: List<ActionLogicWrapper> = emptyList()

    /** How many buttons the bar shows; with more valid actions the last one opens a menu of the rest. */
    var maxVisibleActions: Int = 0

    /** Text and icon of that menu's button. */
    var moreMenuLabel: String? = null
    var moreMenuIcon: ImageInfo? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        actions = (0 until parcel.readInt()).map { parcel.readElement() as ActionLogicWrapper }
        maxVisibleActions = parcel.readInt()
        moreMenuLabel = ParcelHelper.readNullableString(parcel)
        moreMenuIcon = ParcelHelper.readNullableParcelable(parcel) as ImageInfo?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(actions.size); actions.forEach { dest.writeElement(it) }
        dest.writeInt(maxVisibleActions)
        ParcelHelper.writeNullableString(moreMenuLabel, dest)
        ParcelHelper.writeNullableParcelable(dest, moreMenuIcon)
    }

    override fun toString(): String = "AEActionBar"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEActionBar> = UiParcelCreator(6)
    }
}
