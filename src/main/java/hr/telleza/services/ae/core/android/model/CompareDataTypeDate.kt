/*
 * Comparison type for dates that carries a format string, read from and written to a Parcel as a
 * single string.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class CompareDataTypeDate: CompareDataType {

    val typeKey: String = "CompareDataTypeDate"
    final override val typeName: String
        get() = typeKey

    /**
     * Must be set before writeToParcel, since reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var format: String

    constructor() : super()

    /**
     * Calls the no-arg super constructor because CompareDataType stores nothing that would need
     * reading.
     */
    constructor(parcel: Parcel) : super() {
        format = ParcelHelper.readString(parcel)
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(format)
    }

    final override fun toString(): String {
        return "CompareDataTypeDate"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompareDataTypeDate> = ActionCreator(17)
    }
}
