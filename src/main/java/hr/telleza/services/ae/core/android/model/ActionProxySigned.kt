/*
 * Holds the request fields plus a proxied boolean, like the other proxy actions. Its overrides are
 * open, so subclasses may extend it.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionProxySigned : ActionRequest {

    override val type: String = "ActionProxySigned"
    var proxied = false

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        proxied = ParcelHelper.readBoolean(parcel)
    }

    override fun validate() {
        super.validate()
    }

    /**
     * A subclass overriding this must call super first, append its fields after proxied, and read
     * them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeBoolean(dest, proxied)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionProxySigned> = ActionCreatorExtended(24)
    }

    override fun toString(): String {
        return "ActionProxySigned"
    }
}
