/*
 * Carries a required list of ProgressStep through a Parcel as a count followed by each element,
 * after the superclass data. The Parcel constructor reads the same count and elements back, and
 * validate throws when steps was never assigned.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import parcels.readElement
import parcels.writeElement

open class AEProgressStepper : AEInteractiveValue {

    final override fun getTypeName(): String = _typeName

    private val _typeName: String = "AEProgressStepper"

    // <editor-fold desc="Fields">
    lateinit var steps: List<ProgressStep>


    constructor() : super()

    /**
     * steps must be assigned before this runs, because its size is read directly with no null
     * marker.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        with(dest) {
            //steps : required
            writeInt(steps.size); steps.forEach { dest.writeElement(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        with(parcel) {
            //steps : required
            val stepsCount = readInt()
            // Only a negative count skips the assignment, which leaves steps unset so that
            // validate fails; a count of 3 reads three elements and casts each to ProgressStep.
            if (stepsCount >= 0) {
                steps = mutableListOf()
                for (i in (0 until stepsCount))
                    (steps as MutableList<ProgressStep>).add(readElement() as ProgressStep)
            }
        }
    }

    final override fun validate() {
        super.validate()
        if (!this::steps.isInitialized)
            throw RuntimeException("Required response field steps of type AEProgressStepper is missing")
    }

    final override fun toString(): String = _typeName

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEProgressStepper> = object : Parcelable.Creator<AEProgressStepper> {
            override fun createFromParcel(parcel: Parcel): AEProgressStepper = AEProgressStepper(parcel)

            override fun newArray(size: Int): Array<AEProgressStepper?> = arrayOfNulls(size)
        }
    }
}
