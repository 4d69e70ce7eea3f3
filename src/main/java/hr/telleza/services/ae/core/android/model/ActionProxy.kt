/*
 * A request action with one extra proxied flag, parcelled as a single boolean after all of
 * ActionRequest's fields. The Protected, Public and Signed proxy classes repeat the same shape.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionProxy : ActionRequest {

    final override val type: String = "ActionProxy"
    var proxied = false

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Must stay after super's read, matching writeToParcel, which appends proxied last.
        proxied = ParcelHelper.readBoolean(parcel)
    }

    final override fun validate() {
        super.validate()
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeBoolean(dest, proxied)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionProxy> = ActionCreatorExtended(21)
    }

    final override fun toString(): String {
        return "ActionProxy"
    }
}
