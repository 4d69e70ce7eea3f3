/*
 * A ValueConstraint with two inclusivity flags, lower defaulting to false and upper to true,
 * written to a Parcel after the base constraint's fields. validate does nothing.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import parcels.ParcelHelper

open class ValueBound : ValueConstraint {
    var inclusive: Boolean? = null
    var boundTypeMin: Boolean? = null
    private val schemaTypeName: String = "ValueBound"
    override val typeName get() = schemaTypeName
    var lowerInclusive: Boolean = false
    var upperInclusive: Boolean = true

    constructor()

    override fun validate() {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValueBound> = CameraController(1)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags);
        ParcelHelper.writeBoolean(dest,this.lowerInclusive)
        ParcelHelper.writeBoolean(dest,this.upperInclusive)
    }

    /**
     * Reads lowerInclusive, then upperInclusive, after super(parcel), mirroring writeToParcel.
     * Swapping either side would exchange the two flags.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.lowerInclusive = ParcelHelper.readBoolean(parcel)
        this.upperInclusive = ParcelHelper.readBoolean(parcel)
    }

    override fun toString(): String {
        return "ValueBound"
    }

}
