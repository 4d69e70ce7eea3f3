/*
 * Pairs a required constraint type with an optional label, secondary type and numeric value, and
 * writes them to a Parcel in that order.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class Constraint: DataObject {

    /**
     * Has to be set before writing; otherwise writeToParcel throws
     * UninitializedPropertyAccessException at its first step.
     */
    lateinit var constraintType: ConstraintType
    var label: String? = null
    var secondaryType: ConstraintType? = null
    var value: Double? = null

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeParcelable(dest, constraintType)
        ParcelHelper.writeNullableString(label, dest)
        ParcelHelper.writeNullableParcelable(dest, secondaryType)
        // A flag comes before the value: 1 and then the double, such as 1 followed by 2.5, or a
        // lone 0 when value is null.
        value?.let {
            dest.writeInt(1)
            dest.writeDouble(value!!)
        } ?: dest.writeInt(0)
    }

    final override fun toString(): String {
        return "Constraint"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Constraint> = ActionCreator(21)
    }
}
