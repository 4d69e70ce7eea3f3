/*
 * Describes an action that carries one required key. validate checks the key, and it is parceled
 * right after the superclass part.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.ParcelHelper

open class ActionFocus : ActionAbstract {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionFocus> = ActionModelCreator(11)
    }

    private val ownTypeName = "ActionFocus"
    lateinit var key: String

    constructor() : super()

    final override fun validate() {
        if(!this::key.isInitialized)
            throw RuntimeException("Required response field key of type ActionFocus is missing")
    }

    final override fun getTypeName(): String = ownTypeName

    //region PARCELABLE
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // writeString here is paired with requiredString in the Parcel constructor. An unset key
        // throws here on access instead of writing an empty slot.
        dest.writeString(key)
    }

    constructor(parcel: Parcel) : super(parcel) {
        key = ParcelHelper.requiredString(parcel)
    }
    //endregion

    final override fun toString(): String {
        return ownTypeName
    }
}
