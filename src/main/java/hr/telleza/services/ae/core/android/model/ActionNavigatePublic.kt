/*
 * Parcels exactly what ActionNavigate does and validates the same way. Its type string, CREATOR
 * argument and toString set it apart, and its final overrides fix that layout for any subclass.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended

open class ActionNavigatePublic : ActionNavigate {

    override val type: String = "ActionNavigatePublic"

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    final override fun validate() {
        super.validate()
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionNavigatePublic> = ActionCreatorExtended(15)
    }

    final override fun toString(): String {
        return "ActionNavigatePublic"
    }
}
