/*
 * Group with a required corner radius and an optional elevation, parcelled after the parent
 * group's data. The corner radius is written and read first, then the elevation through the
 * nullable-int helpers, and the constructor must keep that order. validate rejects an instance
 * whose corner radius was never set.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import lorrirex.UiParcelCreator
import parcels.ParcelHelper

open class AEGroupRounded : AEGroupAbstract {
    private val typeName14 = AEGroupRounded::class.java.simpleName

    final override fun getTypeName(): String = typeName14

    lateinit var cornerRadius: CornerRadius
    var elevation: Int? = null

    final override fun validate() {
        super.validate()

        if (!this::cornerRadius.isInitialized)
            throw RuntimeException("Required response field cornerRadius of type AEGroupRounded is missing")
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        ParcelHelper.writeParcelable(dest, cornerRadius)

        ParcelHelper.writeNullableInt(dest, elevation)
    }

    final override fun toString() = typeName14

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupRounded> = UiParcelCreator<AEGroupRounded>(
            20
        )
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // The cast is non-null, so the stored value must be a CornerRadius; anything else throws.
        cornerRadius = ParcelHelper.readParcelable(parcel) as CornerRadius

        elevation = ParcelHelper.readNullableInt(parcel)

    }
}
