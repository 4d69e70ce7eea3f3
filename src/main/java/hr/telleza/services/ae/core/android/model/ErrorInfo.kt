/*
 * Holds an optional message plus optional lists of error and warning key-value pairs, written to a
 * Parcel as the message, then the errors, then the warnings.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class ErrorInfo: DataObject {

    var message: String? = null
    var errors: List<KeyValuePair>? = null
    var warnings: List<KeyValuePair>? = null

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeNullableString(message, dest)
        // Each list writes -1 when null, else its size before its items; one error and a null
        // warnings list give 1, the pair, then -1.
        errors?.let { dest.writeInt(it.size) }
            ?: dest.writeInt(-1)
        errors?.forEach {
            ParcelHelper.writeParcelable(dest, it)
        }
        warnings?.let { dest.writeInt(it.size) }
            ?: dest.writeInt(-1)
        warnings?.forEach {
            ParcelHelper.writeParcelable(dest, it)
        }
    }

    final override fun toString(): String {
        return "ErrorInfo"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorInfo> = ActionCreator(24)
    }
}
