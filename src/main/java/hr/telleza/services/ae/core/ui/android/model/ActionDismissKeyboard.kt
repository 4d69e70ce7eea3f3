/*
 * Describes an action with no fields of its own: validate has nothing to check, and the parcel
 * holds only what the superclass writes and reads.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.ActionAbstract

open class ActionDismissKeyboard : ActionAbstract {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionDismissKeyboard> = ActionModelCreator(10)
    }

    private val ownTypeName = "ActionDismissKeyboard"

    constructor() : super()

    final override fun validate() {
    }

    final override fun getTypeName(): String = ownTypeName

    //region PARCELABLE
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the superclass part is written, and the Parcel constructor reads back only that
        // part, so the two sides stay the same length.
        super.writeToParcel(dest, flags)
    }

    constructor(parcel: Parcel) : super(parcel) {
    }
    //endregion

    final override fun toString(): String {
        return ownTypeName
    }
}
