/*
 * Holds a list of screens and key/value pairs, an animated flag, and optional back navigation and
 * action, all parcelled in one fixed order. Each list is preceded by its count, or -1 when the
 * list is null, and the Parcel constructor uses that count to rebuild the list. It has no validate
 * step, and its parceling is final.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper

open class AEScreenManager: DataObject
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEScreenManager> = object : Parcelable.Creator<AEScreenManager> {
            override fun createFromParcel(parcel: Parcel): AEScreenManager =
                    AEScreenManager(parcel)

            override fun newArray(p0: Int): Array<AEScreenManager?> =
                    arrayOfNulls(p0)
        }
    }

    var screens: List<AEScreenAbstract>? =null
    var pairs: List<KeyValuePair>? =null
    // Defaults to false and is always written, even when false.
    var animated: Boolean =false
    var backNavigation: BackStackNavigate? =null
    var action: ActionAbstract? =null

    constructor()
    final override fun describeContents(): Int = 0
    final override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	// For screens = [a, b] this writes 2, then a and b; for an empty list it writes 0, and for
    	// null it writes -1 and nothing else.
    	parcel.writeInt(screens?.size?:-1)
    	screens?.forEach { ParcelHelper.writeParcelable(parcel, it) }

    	parcel.writeInt(pairs?.size?:-1)
    	pairs?.forEach { ParcelHelper.writeParcelable(parcel, it) }

    	ParcelHelper.writeBoolean(parcel, animated)
    	ParcelHelper.writeNullableParcelable(parcel, backNavigation)
    	ParcelHelper.writeNullableParcelable(parcel, action)
    }

    // Reads the fields in the order writeToParcel writes them
    constructor(parcel: Parcel): this()
    {
    	val screensSize = parcel.readInt()
    	// A negative count leaves screens null; 0 gives an empty list.
    	if (screensSize >= 0)
    	{
    	    screens = ArrayList()
    	    for (i in 0 until screensSize)
    	    {
    	    	(screens as MutableList<AEScreenAbstract>).add(ParcelHelper.readParcelable(parcel) as AEScreenAbstract)
    	    }
    	}

    	val pairsSize = parcel.readInt()
    	if (pairsSize >= 0)
    	{
    	    pairs = ArrayList()
    	    for (i in 0 until pairsSize)
    	    {
    	    	(pairs as MutableList<KeyValuePair>).add(ParcelHelper.readParcelable(parcel) as KeyValuePair)
    	    }
    	}

    	animated = ParcelHelper.readBoolean(parcel)
    	backNavigation = ParcelHelper.readNullableParcelable(parcel) as BackStackNavigate?
    	action = ParcelHelper.readNullableParcelable(parcel) as ActionAbstract?
    }
    final override fun toString(): String = "AEScreenManager"

}
