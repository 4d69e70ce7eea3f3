/*
 * Stepper element holding a required list of AEHorizontalProgressStep entries on top of the
 * AdaptiveElement data. writeToParcel writes the parent's data, then the step count and each step
 * through ParcelHelper, and the parcel constructor reads the count and uses ListHelper to rebuild
 * the list. validate only checks that steps has been set.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import lorrirex.UiParcelCreator
import parcels.ParcelHelper

open class AEHorizontalProgressStepper : AdaptiveElement {
    lateinit var steps: List<AEHorizontalProgressStep>

    val typeName11 = AEHorizontalProgressStepper::class.java.simpleName

    final override fun getTypeName(): String = typeName11

    final override fun validate() {


        if (!this::steps.isInitialized)
            throw RuntimeException("Required response field steps of type AEHorizontalProgressStepper is missing")


    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeInt(steps.size)
        steps.forEach { e ->
            ParcelHelper.writeParcelable(dest, e)
        }


    }

    final override fun toString() = typeName11

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEHorizontalProgressStepper> =
            UiParcelCreator<AEHorizontalProgressStepper>(
                24
            )
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // A negative count leaves steps unset, so validate fails afterwards; with a count of 0 the
        // list is created empty and the loop does not run.
        with(parcel.readInt()) {
            if (this >= 0) {
                steps = ListHelper.newList<AEHorizontalProgressStep>("<set-?>")
                var i = 0
                // each call reads one element into the list and returns the next index
                while (i < this@with)
                    i = ListHelper.readNext(parcel, steps as MutableList<AEHorizontalProgressStep>, i, 1)
            }
        }

    }
}
