/*
 * Has the same fields and parcel layout as ActionNavigate and differs only in its type string, its
 * CREATOR argument and its toString. Its final overrides stop any subclass from changing how it is
 * validated or parcelled.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended

open class ActionNavigateProtected : ActionNavigate {

    override val type: String = "ActionNavigateProtected"

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    final override fun validate() {
        super.validate()
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionNavigateProtected> = ActionCreatorExtended(14)
    }

    final override fun toString(): String {
        return "ActionNavigateProtected"
    }
}
