/*
 * Models a floating date input with a required list of value constraints and a required format
 * string, and carries it across Android parcels. After the AEInputFloating fields, writeToParcel
 * appends the constraint count, each constraint, and then the format; the Parcel constructor
 * consumes the same sequence. validate runs the inherited checks and then throws if constraints,
 * and after it format, was never assigned.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.ParcelHelper

open class AEInputDateSelector : AEInputFloating {

    @JvmField
    val typeName18: String = AEInputDateSelector::class.java.simpleName

    /*required*/ lateinit var constraints: List<ValueConstraint>
    /*required*/ lateinit var format: String

    final override fun validate() {
        super.validate()
        if (!this::constraints.isInitialized) {
            throw RuntimeException("Required response field constraints of type AEInputDateSelector is missing")
        }
        if (!this::format.isInitialized) {
            throw RuntimeException("Required response field format of type AEInputDateSelector is missing")
        }
    }

    final override fun getActionName(): String {
        return typeName18
    }

    final override fun toString(): String {
        return AEInputDateSelector::class.java.simpleName
    }

    constructor() : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The count goes before the elements so the reader knows how many constraints to consume
        // before it reaches the format string.
        dest.writeInt(constraints.size)
        for (constraint in constraints) {
            ParcelHelper.writeElement(dest, constraint)
        }
        dest.writeString(format)
    }

    constructor(parcel: Parcel) : super(parcel) {
        val count = parcel.readInt()
        // a negative count leaves the list unset
        if (count >= 0) {
            constraints = ArrayList()
            for (i in 0 until count) {
                (constraints as MutableList<ValueConstraint>).add(ParcelHelper.readElement(parcel) as ValueConstraint)
            }
        }
        // This read happens only after the loop has consumed every constraint, so the parcel
        // position lines up with the format written last.
        this.format = ParcelHelper.readString(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInputDateSelector> = object : Parcelable.Creator<AEInputDateSelector> {
            override fun createFromParcel(parcel: Parcel): AEInputDateSelector = AEInputDateSelector(parcel)

            override fun newArray(size: Int): Array<AEInputDateSelector?> = arrayOfNulls(size)
        }
    }
}
