/*
 * Carries an optional value and a flag, parcelled after ActionAbstract's fields in the order
 * value, then flag.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionNext : ActionAbstract {
    var tag: String? = null

    final override val type: String = "ActionNext"
    /**
     * Written and read with the nullable-string helpers, unlike ActionPasteValue's key, which goes
     * through plain string calls.
     */
    var value:String? = null
    var flag = false

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        value = ParcelHelper.readNullableString(parcel)
        flag = ParcelHelper.readBoolean(parcel)
    }

    /**
     * No field is required, so every instance passes.
     */
    final override fun validate() {
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableString(value, dest)
        // Must stay after value, matching the Parcel constructor, which reads the boolean second.
        ParcelHelper.writeBoolean(dest, flag)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionNext> = ActionCreatorExtended(18)
    }

    final override fun toString(): String {
        return "ActionNext"
    }
}
