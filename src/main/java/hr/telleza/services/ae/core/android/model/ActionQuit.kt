/*
 * An action with no data of its own: it parcels only what ActionAbstract writes, and validate has
 * nothing to check.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended

open class ActionQuit : ActionAbstract {

    final override val type: String = "ActionQuit"

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    final override fun validate() {
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionQuit> = ActionCreatorExtended(25)
    }

    final override fun toString(): String {
        return "ActionQuit"
    }
}
