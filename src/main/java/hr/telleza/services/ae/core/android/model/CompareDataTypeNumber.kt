/*
 * Numeric comparison type with no fields: typeName returns its fixed key, writeToParcel writes
 * nothing, and the Parcel constructor reads nothing and just calls the no-arg super constructor.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreator

open class CompareDataTypeNumber: CompareDataType {

    val typeKey: String = "CompareDataTypeNumber"
    final override val typeName: String
        get() = typeKey

    constructor() : super()

    constructor(parcel: Parcel) : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    final override fun toString(): String {
        return "CompareDataTypeNumber"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompareDataTypeNumber> = ActionCreator(18)
    }
}
