/*
 * A ValueConstraint that adds a required country string. The string is written after the base
 * fields and read back after them in the Parcel constructor.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import parcels.ParcelHelper

open class ValueConstraintAccountNumber : ValueConstraint {

    lateinit var country: String

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(country)
    }

    final override fun toString(): String = "ValueConstraintAccountNumber"

    /**
     * Checks only country. The base validate is a no-op, so not calling super loses nothing.
     */
    final override fun validate() {
        if (!::country.isInitialized) throw RuntimeException("Required response field country of type ValueConstraintAccountNumber is missing")
    }

    final override val typeName: String = "ValueConstraintAccountNumber"

    constructor() : super()

    constructor(source: Parcel) : super(source) {
        this.country = ParcelHelper.readString(source)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ValueConstraintAccountNumber> = CameraController<ValueConstraintAccountNumber>(7)
    }

}
