/*
 * Carries an optional list of key-value pairs, parcelled as a count followed by each pair. A count
 * of -1 stands for a null list, so a null list and an empty list come back as different values.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionPersist : ActionAbstract {

    final override val type: String = "ActionPersist"
    var pairs: List<KeyValuePair>? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        val count = parcel.readInt()
        // Example: null pairs write -1 and this block is skipped, leaving pairs null. An empty
        // list writes 0 and reads back as an empty ArrayList.
        if (count >= 0) {
            pairs = ArrayList()
            var index = 0
            while (index < count) {
                index = ListHelper.readInto(parcel, pairs as MutableList<KeyValuePair>, index, 1)
            }
        }
    }

    /**
     * pairs is optional, so there is nothing to check.
     */
    final override fun validate() {
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // -1 marks a missing list
        dest.writeInt(pairs?.size ?: -1)
        val list = pairs
        if (list != null) {
            for (pair in list) {
                ParcelHelper.writeParcelable(dest, pair)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionPersist> = ActionCreatorExtended(20)
    }

    final override fun toString(): String {
        return "ActionPersist"
    }
}
