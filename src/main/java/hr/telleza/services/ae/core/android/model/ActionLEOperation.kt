/*
 * Describes an action that applies a list of ListOperation entries to the list element named by a
 * required key. They are parcelled as key, then the operation count, then each operation in order.
 * The parcel constructor rebuilds the list from that count, and validate throws when key or
 * operations was never set.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

/**
 * Action used to execute possible list element operations.
 *
 */
open class ActionLEOperation : ActionAbstract {

    override final val type: String = "ActionLEOperation"

    lateinit var key: String

    /**
     * Operations to be executed on a list element
     */
    lateinit var operations: List<ListOperation>

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        key = ParcelHelper.readRequiredString(parcel)
        // This is the count written by writeToParcel. A negative value skips the loop and leaves
        // operations uninitialized, which validate then reports. For example, 3 reads three
        // operations, while 0 gives an empty list.
        val operationsSize = parcel.readInt()
	if (operationsSize >= 0) {
          operations = ArrayList()
          // operations is declared as a read-only List, so it is cast to MutableList to fill the
          // ArrayList assigned above. Operation order is kept as written.
          for (i in 0 until operationsSize) (operations as MutableList<ListOperation>).add(ParcelHelper.readRequiredParcelable(parcel) as ListOperation)
        }
    }

    override final fun validate() {
        if (!this::key.isInitialized) throw RuntimeException("Required response field key of type ActionLEOperation is missing")
        if (!this::operations.isInitialized) throw RuntimeException("Required response field operations of type ActionLEOperation is missing")
    }

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(key)
        // The count precedes the elements so the reader can size its loop. Reordering these writes
        // would break the parcel constructor.
        dest.writeInt(operations.size)
	for (i in operations) ParcelHelper.writeRequiredParcelable(dest, i)
    }

    override final fun toString(): String = "ActionLEOperation"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionLEOperation> = ActionCreatorExtended(9)

    }

}
