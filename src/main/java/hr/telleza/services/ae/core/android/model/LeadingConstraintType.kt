/*
 * Marks a leading x-axis constraint that has no fields of its own; its writeToParcel writes
 * nothing, and its Parcel constructor only passes the parcel on to XAxisConstraintType.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator

class LeadingConstraintType : XAxisConstraintType {
    constructor() {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    constructor(`in`: Parcel) : super(`in`)

    override fun toString(): String {
        return "LeadingConstraintType"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeadingConstraintType?> = ModelParcelCreator(16)
    }
}
