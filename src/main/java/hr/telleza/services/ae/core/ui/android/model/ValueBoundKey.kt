/*
 * A ValueBound variant that holds a required key and an optional label. writeToParcel appends key
 * and then label after the parent's data, and the Parcel constructor reads them back in that
 * order. The members stay open so that ValueBoundKeyRange can append to the same stream.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import parcels.ParcelHelper

open class ValueBoundKey : ValueBound {

    lateinit var key: String

    var label: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(key)
        // The label goes through the nullable helper, so the matching readNullableString in the
        // constructor can restore a null label.
        ParcelHelper.writeNullableString(label, dest)
    }

    override fun toString(): String = "ValueBoundKey"

    /**
     * Checks only key, because label may legitimately stay null.
     */
    override fun validate() {
        if (!::key.isInitialized) throw RuntimeException("Required response field key of type ValueBoundKey is missing")
    }

    override val typeName: String = "ValueBoundKey"

    constructor() : super()

    constructor(source: Parcel) : super(source) {
        this.key = ParcelHelper.readString(source)
        this.label = ParcelHelper.readNullableString(source)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ValueBoundKey> = CameraController<ValueBoundKey>(3)
    }

}
