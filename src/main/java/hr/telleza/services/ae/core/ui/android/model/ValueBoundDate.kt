/*
 * A ValueBound variant that carries one required string value. It appends the value after the
 * parent's parcel data and reads it back in the same order, and validate reports when the value
 * was never set.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import parcels.ParcelHelper

open class ValueBoundDate : ValueBound {

    /**
     * Required. Reading or parcelling it before it is assigned throws, and validate turns that
     * case into a RuntimeException that names the field.
     */
    lateinit var value: String

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(value)
    }

    final override fun toString(): String = "ValueBoundDate"

    final override fun validate() {
        if (!::value.isInitialized) throw RuntimeException("Required response field value of type ValueBoundDate is missing")
    }

    final override val typeName: String = "ValueBoundDate"

    constructor() : super()

    constructor(source: Parcel) : super(source) {
        this.value = ParcelHelper.readString(source)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ValueBoundDate> = CameraController<ValueBoundDate>(2)
    }

}
