/*
 * Base constraint kind with no data of its own; writeToParcel and toString stay open so subclasses
 * can add fields and names, while describeContents is fixed at 0.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ActionCreator

open class ConstraintType: DataObject {

    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun toString(): String {
        return "ConstraintType"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConstraintType> = ActionCreator(22)
    }
}
