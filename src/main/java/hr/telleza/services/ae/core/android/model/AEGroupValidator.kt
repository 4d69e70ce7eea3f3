/*
 * Vertical group that carries a required list of KeyValuePair entries and a required validation
 * key. After AEGroupVertical's fields it writes the list count, each pair, then the key, and the
 * Parcel constructor reads them in that order. Both fields are lateinit, so validate should pass
 * before writeToParcel, which reads them and throws if either is unset.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.ParcelHelper

open class AEGroupValidator: AEGroupVertical
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupValidator> = object : Parcelable.Creator<AEGroupValidator> {
            override fun createFromParcel(parcel: Parcel): AEGroupValidator =
                    AEGroupValidator(parcel)

            override fun newArray(p0: Int): Array<AEGroupValidator?> =
                    arrayOfNulls(p0)
        }
    }

    lateinit var validationData: List<KeyValuePair>
    lateinit var validationKey: String

    // Parent checks run first; then each required field is checked in turn.
    @Throws(RuntimeException::class)
    final override fun validate()
    {
        super.validate()

        if (!this::validationData.isInitialized)
        {
            throw RuntimeException("Required response field validationData of type AEGroupValidator is missing")
        }

        if (!this::validationKey.isInitialized)
        {
            throw RuntimeException("Required response field validationKey of type AEGroupValidator is missing")
        }
    }

    val typeName6 = "AEGroupValidator"
    final override fun getTypeName(): String = typeName6
    constructor() : super()
    final override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	super.writeToParcel(parcel, flags)
    	// An empty list writes 0 and reads back as an empty list.
    	parcel.writeInt(validationData.size)
    	for(it in validationData)
    	{
    	    ParcelHelper.writeParcelable(parcel, it)
    	}
    	parcel.writeString(validationKey)
    }

    constructor(parcel: Parcel): super(parcel)
    {
    	val validationDataSize = parcel.readInt()
    	// A negative count leaves validationData unset, which validate then reports.
    	if(validationDataSize >= 0)
    	{
    	    validationData = ArrayList()
    	    for(i in 0 until validationDataSize)
    	    {
    	    	(validationData as MutableList<KeyValuePair>).add(ParcelHelper.readParcelable(parcel) as KeyValuePair)
    	    }
    	}
    	validationKey = ParcelHelper.readString(parcel)
    }
    final override fun toString(): String = "AEGroupValidator"

}
