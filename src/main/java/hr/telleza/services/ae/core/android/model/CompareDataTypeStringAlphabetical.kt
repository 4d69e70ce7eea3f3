/*
 * Alphabetical string comparison type that carries no data; typeName reports its fixed key,
 * nothing is written to a Parcel, and the Parcel constructor ignores the parcel and builds an
 * empty instance.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreator

open class CompareDataTypeStringAlphabetical: CompareDataType {

    val typeKey: String = "CompareDataTypeStringAlphabetical"
    final override val typeName: String
        get() = typeKey

    constructor() : super()

    constructor(parcel: Parcel) : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    final override fun toString(): String {
        return "CompareDataTypeStringAlphabetical"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompareDataTypeStringAlphabetical> = ActionCreator(19)
    }
}
