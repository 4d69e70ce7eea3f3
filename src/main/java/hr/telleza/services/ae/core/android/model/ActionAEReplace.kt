/*
 * Action that names a key and an optional list of adaptive elements. After ActionAbstract's
 * target, image and label it writes key, then the element count or -1 for a null list, then each
 * element; the Parcel constructor reads them back in that order. Its overrides are final.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.ParcelHelper

open class ActionAEReplace: ActionAbstract
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionAEReplace> = object : Parcelable.Creator<ActionAEReplace> {
            override fun createFromParcel(parcel: Parcel): ActionAEReplace =
                    ActionAEReplace(parcel)

            override fun newArray(p0: Int): Array<ActionAEReplace?> =
                    arrayOfNulls(p0)
        }
    }

    lateinit var key: String
    var elements: List<AdaptiveElement>? =null

    // Checks only that key is set, throwing a RuntimeException if not.
    final override fun validate()
    {

        if (!this::key.isInitialized)
        {
            throw RuntimeException("Required response field key of type ActionAEReplace is missing")
        }
    }

    val typeName8 = "ActionAEReplace"
    final override fun getTypeName(): String = typeName8
    constructor() : super()
    final override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	super.writeToParcel(parcel, flags)
    	parcel.writeString(key)

    	// -1 keeps null apart from empty: null reads back as null, while an empty list writes 0
    	// and reads back as an empty list.
    	parcel.writeInt(elements?.size?:-1)
    	elements?.forEach { ParcelHelper.writeParcelable(parcel, it) }
    }

    constructor(parcel: Parcel): super(parcel)
    {
    	key = ParcelHelper.readString(parcel)

    	val elements_size = parcel.readInt()
    	// Any negative count leaves elements null.
    	if (elements_size >= 0)
    	{
    	    this.elements =ArrayList()
    	    var i = 0
    	    while (i < elements_size)
    	    {
    	    	(elements as MutableList<AdaptiveElement>).add(ParcelHelper.readParcelable(parcel) as AdaptiveElement)
    	    	i++
    	    }
    	}
    }
    final override fun toString(): String = "ActionAEReplace"

}
