/*
 * Group subtype of AEGroupAbstract with no fields of its own: it parcels, reads back and validates
 * exactly what AEGroupAbstract does, under its own CREATOR and type name. Its overrides are final,
 * closing those steps to subclasses.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable

open class AEGroupConstraint: AEGroupAbstract
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupConstraint> = object : Parcelable.Creator<AEGroupConstraint> {
            override fun createFromParcel(parcel: Parcel): AEGroupConstraint =
                    AEGroupConstraint(parcel)

            override fun newArray(p0: Int): Array<AEGroupConstraint?> =
                    arrayOfNulls(p0)
        }
    }

    final override fun validate()
    {
        super.validate()

    }

    // @JvmField exposes typeName to Java callers as a plain public field.
    @JvmField
    val typeName = "AEGroupConstraint"
    final override fun getTypeName(): String = typeName
    constructor() : super()
    final override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	super.writeToParcel(parcel, flags)

    }

    constructor(parcel: Parcel): super(parcel)
    {

    }
    final override fun toString(): String = "AEGroupConstraint"

}
