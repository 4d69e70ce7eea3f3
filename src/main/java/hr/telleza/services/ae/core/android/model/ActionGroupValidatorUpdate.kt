/*
 * Describes an action that carries a required group key and a required list of key-value pairs.
 * They are parcelled as groupKey, then the list size, then each pair in order. The parcel
 * constructor rebuilds the list from that size prefix, and validate throws when either field was
 * never set.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

/**
 * Action used to update the group validation key in the specified group key with data.
 *
 */
open class ActionGroupValidatorUpdate : ActionAbstract {

    override final val type: String = "ActionGroupValidatorUpdate"

    /**
     * The group key to be updated.
     */
    lateinit var groupKey: String

    /**
     * Key-value data to be used for group validation.
     */
    lateinit var validationData: List<KeyValuePair>

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        groupKey = ParcelHelper.readRequiredString(parcel)
        // This is the size prefix from writeToParcel. A negative value leaves validationData
        // uninitialized, so validate then reports it missing. For example, 2 reads two pairs,
        // while 0 gives an empty list that passes validate.
        val validationDataSize = parcel.readInt()
	if (validationDataSize >= 0) {
          validationData = ArrayList()
          // validationData is declared as a read-only List, so the cast to MutableList is needed
          // to append to the ArrayList assigned just above.
          for (i in 0 until validationDataSize) (validationData as MutableList<KeyValuePair>).add(ParcelHelper.readRequiredParcelable(parcel) as KeyValuePair)
        }
    }

    override final fun validate() {
        if (!this::groupKey.isInitialized) throw RuntimeException("Required response field groupKey of type ActionGroupValidatorUpdate is missing")
        if (!this::validationData.isInitialized) throw RuntimeException("Required response field validationData of type ActionGroupValidatorUpdate is missing")
    }

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(groupKey)
        // The size goes first so the reader knows how many pairs follow. An empty list writes only
        // 0.
        dest.writeInt(validationData.size)
	for (i in validationData) ParcelHelper.writeRequiredParcelable(dest, i)
    }

    override final fun toString(): String = "ActionGroupValidatorUpdate"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionGroupValidatorUpdate> = ActionCreatorExtended(5)

    }

}
