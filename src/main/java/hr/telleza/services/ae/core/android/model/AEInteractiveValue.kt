/*
 * Interactive element that adds an optional string value, written after AEInteractive's fields and
 * read back last. It keeps the parent's key check and reports its own name from getActionName;
 * validation, parceling and the name stay open for subclasses.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.ParcelHelper

open class AEInteractiveValue: AEInteractive
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInteractiveValue> = object : Parcelable.Creator<AEInteractiveValue> {
            override fun createFromParcel(parcel: Parcel): AEInteractiveValue =
                    AEInteractiveValue(parcel)

            override fun newArray(p0: Int): Array<AEInteractiveValue?> =
                    arrayOfNulls(p0)
        }
    }

    var value: String? =null

    override fun validate()
    {
        super.validate()

    }

    val typeName7 = "AEInteractiveValue"
    override fun getActionName(): String = typeName7
    constructor() : super()
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	super.writeToParcel(parcel, flags)
    	// The nullable helper keeps a null value null after the round trip.
    	ParcelHelper.writeNullableString(value, parcel)
    }

    constructor(parcel: Parcel): super(parcel)
    {
    	value = ParcelHelper.readNullableString(parcel)
    }
    override fun toString(): String = "AEInteractiveValue"

}
