/*
 * Progress-bar element made of three required lists: styled labels, double values and color
 * strings, each parcelled as its own count followed by its items. The lists are written and read
 * in the order labels, values, colors, so each count in the parcel sits directly before its items.
 * validate checks that all three have been set and throws a RuntimeException naming the first
 * missing one.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.StyledString
import lorrirex.UiParcelCreator
import kotlin.properties.Delegates
import parcels.ParcelHelper

open class AEHorizontalProgressBars : AdaptiveElement {
    lateinit var labels: List<StyledString>
    /**
     * Uses a notNull delegate rather than lateinit, so an unset value is detected by reading it
     * and catching the IllegalStateException the delegate throws.
     */
    var values: List<Double> by Delegates.notNull<List<Double>>()
    lateinit var colors: List<String>

    private val typeName12 = AEHorizontalProgressBars::class.java.simpleName

    final override fun getTypeName(): String = typeName12

    final override fun validate() {

        if (!this::labels.isInitialized)
            throw RuntimeException("Required response field labels of type AEHorizontalProgressBars is missing")
        // The read is done only for its side effect of throwing when values is unset.
        try{ values}catch (e:IllegalStateException){
            throw RuntimeException("Required response field values of type AEHorizontalProgressBars is missing")
        }

        if (!this::colors.isInitialized)
            throw RuntimeException("Required response field colors of type AEHorizontalProgressBars is missing")


    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeInt(labels.size)
        labels.forEach { e ->
            ParcelHelper.writeParcelable(dest, e)
        }

        // Doubles go in raw through writeDouble, matching readDouble in the constructor; for
        // values 0.5 and 1.0 the parcel gets 2, 0.5, 1.0.
        dest.writeInt(values.size)
        values.forEach{ e->
            dest.writeDouble(e)
        }
        dest.writeInt(colors.size)
        colors.forEachIndexed { index, s ->
            dest.writeString(colors[index])
        }
    }

    final override fun toString() = typeName12

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEHorizontalProgressBars> =
            UiParcelCreator<AEHorizontalProgressBars>(
                22
            )
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        with(parcel.readInt()) {
            if (this >= 0) {
                labels = ListHelper.newList<StyledString>("<set-?>")
                var i = 0
                // each call reads one element into the list and returns the next index
                while (i < this@with)
                    i = ListHelper.readNext(parcel, labels as MutableList<StyledString>, i, 1)
            }
        }

        with(parcel.readInt()) {
            if (this >= 0)
            {
                // The delegate's getter returns the list just assigned, so the cast below adds to
                // that same list.
                values = ListHelper.newList<Double>("<set-?>")
                    for (i in 0 until this@with)
                        (values as MutableList<Double>).add(parcel.readDouble())

            }
        }

        with(parcel.readInt()) {
            if (this >= 0) {
                colors = ListHelper.newList<String>("<set-?>")
                for (i in 0 until this@with)
                    (colors as MutableList<String>).add(ParcelHelper.readString(parcel))
            }
        }

    }
}
