/*
 * Describes a clipboard action that copies by a required key, with an optional label3 and a
 * sensitive flag. They are parcelled after the superclass fields as key, label3, sensitive, and
 * validate throws when key was never set.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

/**
 * Action used to copy a value to the clipboard.
 *
 */
open class ActionCopyValue : ActionAbstract {

    override final val type: String = "ActionCopyValue"

    lateinit var key: String
    var label3: String? = null
    var sensitive: Boolean = false

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        // The reads follow the write order in writeToParcel exactly. Any field added to one side
        // must be added in the same position on the other.
        key = ParcelHelper.readRequiredString(parcel)
        label3 = ParcelHelper.readNullableString(parcel)
        sensitive = ParcelHelper.readBoolean(parcel)
    }

    override final fun validate() {
        if (!this::key.isInitialized) throw RuntimeException("Required response field key of type ActionCopyValue is missing")
    }

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(key)
        ParcelHelper.writeNullableString(label3, dest)
	// The boolean goes last, matching readBoolean as the final read in the parcel constructor.
	ParcelHelper.writeBoolean(dest, sensitive)
    }

    override final fun toString(): String = "ActionCopyValue"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionCopyValue> = ActionCreatorExtended(0)

    }

}
