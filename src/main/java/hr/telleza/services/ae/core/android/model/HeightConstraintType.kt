/*
 * Adds no fields to SizeConstraintType, and its Parcel constructor leaves the whole read to the
 * parent constructor.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import lorrirex.ModelParcelCreator

open class HeightConstraintType : SizeConstraintType {
    constructor() : super()

    override fun toString() = "HeightConstraintType"

    /**
     * Writes nothing, so this class adds no bytes of its own to the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = ModelParcelCreator<HeightConstraintType>(1)
    }

    constructor(parcel: Parcel) : super(parcel)
}
