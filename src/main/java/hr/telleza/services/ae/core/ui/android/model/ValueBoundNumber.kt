/*
 * A ValueBound variant whose required value is a BigDecimal. The value is written and read through
 * ParcelHelper's BigDecimal helpers after the parent's data.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import parcels.ParcelHelper
import java.math.BigDecimal

open class ValueBoundNumber : ValueBound {

    /**
     * Unset until it is assigned or read from a parcel. Calling writeToParcel while it is unset
     * throws UninitializedPropertyAccessException, while validate throws a RuntimeException that
     * names the field.
     */
    lateinit var value: BigDecimal

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeBigDecimal(dest, value)
    }

    final override fun toString(): String = "ValueBoundNumber"

    final override fun validate() {
        if (!::value.isInitialized) throw RuntimeException("Required response field value of type ValueBoundNumber is missing")
    }

    final override val typeName: String = "ValueBoundNumber"

    constructor() : super()

    constructor(source: Parcel) : super(source) {
        this.value = ParcelHelper.readBigDecimal(source)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ValueBoundNumber> = CameraController<ValueBoundNumber>(5)
    }

}
