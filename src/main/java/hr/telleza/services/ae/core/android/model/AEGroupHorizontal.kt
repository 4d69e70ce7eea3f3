/*
 * Group subtype of AEGroupAbstract that adds one spacing value. It is written as a plain int after
 * the parent's fields and read back in the same place, so it is always on the parcel and never
 * null.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable

open class AEGroupHorizontal: AEGroupAbstract
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupHorizontal> = object : Parcelable.Creator<AEGroupHorizontal> {
            override fun createFromParcel(parcel: Parcel): AEGroupHorizontal =
                    AEGroupHorizontal(parcel)

            override fun newArray(p0: Int): Array<AEGroupHorizontal?> =
                    arrayOfNulls(p0)
        }
    }

    // Stays 2 only for objects built with the no-argument constructor; the Parcel constructor
    // overwrites it.
    var spacing: Int =2

    final override fun validate()
    {
        super.validate()

    }

    @JvmField
    val typeName = "AEGroupHorizontal"
    final override fun getTypeName(): String = typeName
    constructor() : super()
    final override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	super.writeToParcel(parcel, flags)
    	parcel.writeInt(spacing)
    }

    constructor(parcel: Parcel): super(parcel)
    {
    	spacing = parcel.readInt()
    }
    final override fun toString(): String = "AEGroupHorizontal"

}
