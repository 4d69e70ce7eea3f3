/*
 * Names a data fetch by a required tag and optional key-value parameters, written to a Parcel as
 * the tag followed by the parameter list.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class FetchData: DataObject {

    lateinit var tag: String
    var parameters: List<KeyValuePair>? = null

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        // A null parameter list writes -1, while an empty one writes 0 with no items after it.
        parameters?.let { dest.writeInt(it.size) }
            ?: dest.writeInt(-1)
        parameters?.forEach {
            ParcelHelper.writeParcelable(dest, it)
        }
    }

    final override fun toString(): String {
        return "FetchData"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FetchData> = ActionCreator(25)
    }
}
