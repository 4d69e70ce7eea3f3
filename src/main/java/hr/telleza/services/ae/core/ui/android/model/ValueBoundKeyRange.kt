/*
 * Extends ValueBoundKey with a required range string. The parcel order is parent data, then key,
 * then label, then range, and the Parcel constructor reads in exactly that order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import parcels.ParcelHelper

open class ValueBoundKeyRange : ValueBoundKey {

    lateinit var range: String

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(range)
    }

    final override fun toString(): String = "ValueBoundKeyRange"

    final override fun validate() {
        // Runs the key check first, so a missing key is reported before a missing range.
        super.validate()
        if (!::range.isInitialized) throw RuntimeException("Required response field range of type ValueBoundKeyRange is missing")
    }

    final override val typeName: String = "ValueBoundKeyRange"

    constructor() : super()

    /**
     * The superclass constructor consumes the key and label, which leaves the stream positioned at
     * range.
     */
    constructor(source: Parcel) : super(source) {
        this.range = ParcelHelper.readString(source)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ValueBoundKeyRange> = CameraController<ValueBoundKeyRange>(4)
    }

}
