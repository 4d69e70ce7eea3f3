/*
 * Carries a group of adaptive elements, key-value pairs and an optional action through a Parcel.
 * writeToParcel writes the elements, then the pairs, then the action, so a reader has to take them
 * in that order.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class AsyncGroupData: DataObject {

    var elements: List<AdaptiveElement>? = null
    var pairs: List<KeyValuePair>? = null
    var action: ActionAbstract? = null

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes -1 and nothing more; otherwise its size comes first, so two elements
        // give 2 followed by two parcelables.
        elements?.let { dest.writeInt(it.size) }
            ?: dest.writeInt(-1)
        elements?.forEach {
            ParcelHelper.writeParcelable(dest, it)
        }
        pairs?.let { dest.writeInt(it.size) }
            ?: dest.writeInt(-1)
        pairs?.forEach {
            ParcelHelper.writeParcelable(dest, it)
        }
        ParcelHelper.writeNullableParcelable(dest, action)
    }

    final override fun toString(): String {
        return "AsyncGroupData"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AsyncGroupData> = ActionCreator(11)
    }
}
