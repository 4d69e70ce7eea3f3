/*
 * Describes a copy-to-clipboard action holding required text data, an optional label2 and a
 * sensitive flag. They are parcelled after the superclass fields in the order data, label2,
 * sensitive, and validate throws when data was never set.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import common.util.ModelCreator
import parcels.ParcelHelper

/**
 * Action used to copy some text to the clipboard.
 *
 */
open class ActionCopyText : ActionAbstract {

    override final val type: String = "ActionCopyText"

    lateinit var data: String
    var label2: String? = null
    var sensitive: Boolean = false

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        data = ParcelHelper.readRequiredString(parcel)
        label2 = ParcelHelper.readNullableString(parcel)
        // sensitive defaults to false for objects built with the no-argument constructor, but here
        // it always comes from the parcel.
        sensitive = ParcelHelper.readBoolean(parcel)
    }

    override final fun validate() {
        if (!this::data.isInitialized) throw RuntimeException("Required response field data of type ActionCopyText is missing")
    }

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(data)
        // writeNullableString takes the value first and the Parcel second, the reverse of
        // writeBoolean's argument order on the next line.
        ParcelHelper.writeNullableString(label2, dest)
	ParcelHelper.writeBoolean(dest, sensitive)
    }

    override final fun toString(): String = "ActionCopyText"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionCopyText> = ModelCreator(29)

    }

}
