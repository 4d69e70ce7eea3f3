/*
 * Adds the group members to AdaptiveElement and carries them through a Parcel. writeToParcel
 * writes the base fields, then required, requiredType, key, background, height, minHeight, padding
 * and the element list. The Parcel constructor reads them back in exactly that order, so a change
 * on one side must be mirrored on the other, or every later read shifts.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import common.util.ModelCreator
import parcels.ParcelHelper

/**
 * Base of the group models: a keyed box of child elements with optional background, padding and
 * heights. Subclasses write their own fields after these.
 */
open class AEGroupAbstract : AdaptiveElement {
    var required: LogicAbstract? = null
    var requiredType: Int? = null
    var key: String? = null
    var background: String? = null
    var height: Int? = null
    var minHeight: Int? = null
    var padding: Frame? = null
    var elements: List<AdaptiveElement>? = null

    constructor() : super()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        ParcelHelper.writeNullableParcelable(parcel, required)
        ParcelHelper.writeNullableInt(parcel, requiredType)
        // writeNullableString takes the value first and the parcel second, the reverse order of
        // the other ParcelHelper calls here.
        ParcelHelper.writeNullableString(key, parcel)
        ParcelHelper.writeNullableString(background, parcel)
        ParcelHelper.writeNullableInt(parcel, height)
        ParcelHelper.writeNullableInt(parcel, minHeight)
        ParcelHelper.writeNullableParcelable(parcel, padding)
        // The count is written before the items, with -1 standing for a null list. A null list
        // therefore comes back null, while an empty list writes 0 and comes back empty.
        parcel.writeInt(elements?.size ?: -1)
        elements?.forEach { ParcelHelper.writeParcelable(parcel, it) }
    }

    constructor(parcel: Parcel) : super(parcel) {
        required = ParcelHelper.readNullableParcelable(parcel) as LogicAbstract?
        requiredType = ParcelHelper.readNullableInt(parcel)
        key = ParcelHelper.readNullableString(parcel)
        background = ParcelHelper.readNullableString(parcel)
        height = ParcelHelper.readNullableInt(parcel)
        minHeight = ParcelHelper.readNullableInt(parcel)
        padding = ParcelHelper.readNullableParcelable(parcel) as Frame?
        val count = parcel.readInt()
        // A count of 3 reads three parcelables in order, and a negative count leaves elements
        // null. Each item must be an AdaptiveElement, or the cast throws.
        if (count >= 0) elements = List(count) { ParcelHelper.readParcelable(parcel) as AdaptiveElement }
    }

    override fun toString(): String = "AEGroupAbstract"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupAbstract> = ModelCreator(11)
    }
}
