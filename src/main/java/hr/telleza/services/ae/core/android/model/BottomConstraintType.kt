/*
 * Adds a Y-axis constraint kind with no fields of its own; writeToParcel writes nothing, and the
 * Parcel constructor passes the parcel straight to the superclass.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreator

open class BottomConstraintType: YAxisConstraintType {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    final override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    final override fun toString(): String {
        return "BottomConstraintType"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomConstraintType> = ActionCreator(13)
    }
}
