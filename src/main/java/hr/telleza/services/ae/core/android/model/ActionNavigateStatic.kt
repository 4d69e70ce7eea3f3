/*
 * A request action with no fields of its own, parcelled and validated exactly as ActionRequest.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended

open class ActionNavigateStatic : ActionRequest {

    final override val type: String = "ActionNavigateStatic"

    constructor() : super()

    /**
     * Builds a request from a tag and optional parameters through ActionRequest's matching
     * constructor. That constructor clears names and encryption and sets enabled to false.
     */
    constructor(tag: String, list: List<KeyValuePair>?) : super(tag, list)

    constructor(parcel: Parcel) : super(parcel)

    final override fun validate() {
        super.validate()
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionNavigateStatic> = ActionCreatorExtended(17)
    }

    final override fun toString(): String {
        return "ActionNavigateStatic"
    }
}
