/*
 * Names a single required key and parcels it after ActionAbstract's fields. validate rejects an
 * instance whose key was never set.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionPasteValue : ActionAbstract {

    final override val type: String = "ActionPasteValue"
    /**
     * Reading this lateinit property before it is set throws. writeToParcel writes it directly, so
     * it fails on an instance that has not been given a key.
     */
    lateinit var key: String

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        key = ParcelHelper.readString(parcel)
    }

    final override fun validate() {

        if(!this::key.isInitialized) {
            // The message names both the field and the type, so a failure can be traced to this
            // action.
            throw RuntimeException("Required response field key of type ActionPasteValue is missing")
        }

    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(key)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionPasteValue> = ActionCreatorExtended(19)
    }

    final override fun toString(): String {
        return "ActionPasteValue"
    }
}
