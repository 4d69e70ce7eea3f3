/*
 * A ValueConstraint that carries a required pattern string. The pattern is appended after enabled,
 * errorMessage and logic in the parcel and read back from the same position.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import parcels.ParcelHelper

open class ValueRegex : ValueConstraint {

    /**
     * Stored exactly as given, and nothing here compiles or checks it as a regular expression.
     */
    lateinit var pattern: String

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(pattern)
    }

    final override fun toString(): String = "ValueRegex"

    final override fun validate() {
        if (!::pattern.isInitialized) throw RuntimeException("Required response field pattern of type ValueRegex is missing")
    }

    final override val typeName: String = "ValueRegex"

    constructor() : super()

    constructor(source: Parcel) : super(source) {
        this.pattern = ParcelHelper.readString(source)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ValueRegex> = CameraController<ValueRegex>(8)
    }

}
