/*
 * Base for the comparison data types; it holds no data and writes nothing to a Parcel. It exposes
 * typeName, which subclasses may override to report their own key.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ActionCreator

open class CompareDataType: DataObject {
    open val typeName: String
        get() = "CompareDataType"

    final override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CompareDataType"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompareDataType> = ActionCreator(16)
    }
}
