/*
 * Describes a back-stack navigation as a list of screen names plus an inclusive flag, written to a
 * Parcel as the list followed by the flag.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class BackStackNavigate: DataObject {

    var screens: List<String>? = null
    var inclusive: Boolean = false

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // -1 marks a null list and 0 an empty one; three screens write 3 and then three strings.
        screens?.let { dest.writeInt(it.size) }
            ?: dest.writeInt(-1)
        screens?.forEach {
            dest.writeString(it)
        }
        ParcelHelper.writeBoolean(dest, inclusive)
    }

    final override fun toString(): String {
        return "BackStackNavigate"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackStackNavigate> = ActionCreator(12)
    }
}
