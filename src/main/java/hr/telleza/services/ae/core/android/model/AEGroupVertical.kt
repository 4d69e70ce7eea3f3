/*
 * Group subtype of AEGroupAbstract that adds an optional weight and stays open as the parent of
 * the async and validator groups. Its parceling appends weight after the parent's fields, and
 * subclasses append theirs after that, so each subclass's Parcel constructor must run this one
 * before reading its own fields.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.ParcelHelper

open class AEGroupVertical: AEGroupAbstract
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupVertical> = object : Parcelable.Creator<AEGroupVertical> {
            override fun createFromParcel(parcel: Parcel): AEGroupVertical =
                    AEGroupVertical(parcel)

            override fun newArray(p0: Int): Array<AEGroupVertical?> =
                    arrayOfNulls(p0)
        }
    }

    var weight: Int? =null

    override fun validate()
    {
        super.validate()

    }

    @JvmField
    val typeName = "AEGroupVertical"
    override fun getTypeName(): String = typeName
    constructor() : super()
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	super.writeToParcel(parcel, flags)
    	// The nullable helpers are used so a null weight reads back as null.
    	ParcelHelper.writeNullableInt(parcel, weight)
    }

    constructor(parcel: Parcel): super(parcel)
    {
    	weight = ParcelHelper.readNullableInt(parcel)
    }
    override fun toString(): String = "AEGroupVertical"

}
