/*
 * Holds a group model with a required fetchData and triggerKeys list plus optional flags, keys,
 * note, alignment and loading key, and travels between Android components as a Parcelable.
 * writeToParcel appends its fields after those written by AEGroupVertical, and the Parcel
 * constructor reads them back in exactly the same order. Both required fields are lateinit and are
 * read in writeToParcel, so validate should pass before parceling.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.ParcelHelper

open class AEGroupAsync: AEGroupVertical
{
    var horizontalAlign: Int? = null
    var loadingKey: String? = null
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupAsync> = object : Parcelable.Creator<AEGroupAsync> {
            override fun createFromParcel(parcel: Parcel): AEGroupAsync =
                    AEGroupAsync(parcel)

            override fun newArray(p0: Int): Array<AEGroupAsync?> =
                    arrayOfNulls(p0)
        }
    }

    lateinit var fetchData: FetchData
    lateinit var triggerKeys: List<String>
    var enabled: Boolean =false
    var extraKeys: List<String>? =null
    var note: String? =null
    var active: Boolean =false

    // Runs the parent checks first, then throws a RuntimeException naming the first required field
    // that is still unset.
    @Throws(RuntimeException::class)
    override fun validate()
    {
        super.validate()

        if (!this::fetchData.isInitialized)
        {
            throw RuntimeException("Required response field fetchData of type AEGroupAsync is missing")
        }

        if (!this::triggerKeys.isInitialized)
        {
            throw RuntimeException("Required response field triggerKeys of type AEGroupAsync is missing")
        }
    }

    val typeName3 = "AEGroupAsync"
    override fun getTypeName(): String = typeName3
    constructor() : super()
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	super.writeToParcel(parcel, flags)
    	ParcelHelper.writeParcelable(parcel, fetchData)
    	// A non-null list is required here; an empty one writes count 0 and no strings.
    	parcel.writeInt(triggerKeys.size)
    	for(it in triggerKeys)
    	{
    	    parcel.writeString(it)
    	}
    	ParcelHelper.writeBoolean(parcel, enabled)

    	// -1 marks a null list, so null and empty stay distinct: null writes -1 and reads back as
    	// null, while an empty list writes 0 and reads back as an empty list.
    	parcel.writeInt(extraKeys?.size?:-1)
    	extraKeys?.forEach { parcel.writeString(it) }

    	ParcelHelper.writeNullableString(note, parcel)
    	ParcelHelper.writeBoolean(parcel, active)
    	// writeValue stores a type tag with the value, so a null Int round-trips as null.
    	parcel.writeValue(horizontalAlign)
    	ParcelHelper.writeNullableString(loadingKey, parcel)
    }

    constructor(parcel: Parcel): super(parcel)
    {
    	fetchData = ParcelHelper.readParcelable(parcel) as FetchData
    	val triggerKeysSize = parcel.readInt()
    	// A negative count leaves triggerKeys unset, so validate would then throw.
    	if(triggerKeysSize >= 0)
    	{
    	    triggerKeys = ArrayList()
    	    for(i in 0 until triggerKeysSize)
    	    {
    	    	(triggerKeys as MutableList<String>).add(ParcelHelper.readString(parcel))
    	    }
    	}
    	enabled = ParcelHelper.readBoolean(parcel)

    	val extraKeys_size = parcel.readInt()
    	if (extraKeys_size >= 0)
    	{
    	    this.extraKeys =ArrayList()
    	    var i = 0
    	    while (i < extraKeys_size)
    	    {
    	    	(extraKeys as MutableList<String>).add(ParcelHelper.readString(parcel))
    	    	i++
    	    }
    	}
    	note = ParcelHelper.readNullableString(parcel)

    	active = ParcelHelper.readBoolean(parcel)
    	horizontalAlign = parcel.readValue(Int::class.java.classLoader) as Int?
    	loadingKey = ParcelHelper.readNullableString(parcel)
    }
    override fun toString(): String = "AEGroupAsync"

}
