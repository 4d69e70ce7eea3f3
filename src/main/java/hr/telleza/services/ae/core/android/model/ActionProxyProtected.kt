/*
 * Has the same shape as ActionProxy without subclassing it: ActionRequest's fields followed by one
 * proxied boolean. Its final overrides keep any subclass from changing that layout.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionProxyProtected : ActionRequest {

    final override val type: String = "ActionProxyProtected"
    var proxied = false

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Read after every ActionRequest field, mirroring the write order in writeToParcel.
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
        @JvmField val CREATOR: Parcelable.Creator<ActionProxyProtected> = ActionCreatorExtended(22)
    }

    final override fun toString(): String {
        return "ActionProxyProtected"
    }
}
