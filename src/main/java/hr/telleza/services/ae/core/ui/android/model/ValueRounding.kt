/*
 * A ValueConstraint whose required factor is a BigDecimal. The factor is parcelled after the base
 * fields through ParcelHelper's BigDecimal helpers.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import parcels.ParcelHelper
import java.math.BigDecimal

open class ValueRounding : ValueConstraint {

    lateinit var factor: BigDecimal

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeBigDecimal(dest, factor)
    }

    final override fun toString(): String = "ValueRounding"

    /**
     * Throws when factor was never assigned. The base validate is a no-op, so it is not called
     * here.
     */
    final override fun validate() {
        if (!::factor.isInitialized) throw RuntimeException("Required response field factor of type ValueRounding is missing")
    }

    final override val typeName: String = "ValueRounding"

    constructor() : super()

    /**
     * The base constructor must consume enabled, errorMessage and logic first, so that the stream
     * is positioned at factor.
     */
    constructor(source: Parcel) : super(source) {
        this.factor = ParcelHelper.readBigDecimal(source)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ValueRounding> = CameraController<ValueRounding>(9)
    }

}
