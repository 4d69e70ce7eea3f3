/*
 * Extends ChartData with a numeric value, a list of color strings and an optional caption and
 * footnote. The Parcel constructor calls super(parcel) first and writeToParcel calls
 * super.writeToParcel first, so the parent's fields come before these in the stream. The color
 * list is stored as a count followed by each string.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import kotlin.properties.Delegates
import parcels.ParcelHelper
import lists.ListHelper

open class ProgressChartData : ChartData {

    override val typeName: String = "ProgressChartData"
    var value: Double by Delegates.notNull()
    lateinit var colors: List<String>
    /**
     * Optional caption
     */
    var caption: String? = null
    /**
     * Optional footnote
     */
    var footnote: String? = null

    @JvmOverloads
    constructor() {
    }

    /**
     * A negative colors count leaves colors unset, which validate then reports. With a count of 2,
     * two strings are read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.value = parcel.readDouble()
        val colorsSize = parcel.readInt()
        if (colorsSize >= 0) {
            this.colors = ListHelper.newList("<set-?>")
            for (i in 0..colorsSize-1) {
                (this.colors as MutableList<String>).add(ParcelHelper.readString(parcel))
            }
        }
        this.caption = ParcelHelper.readNullableString(parcel)
        this.footnote = ParcelHelper.readNullableString(parcel)
    }

    /**
     * Only value and colors are checked, and super.validate is not called, so parent fields are
     * not checked here. value is read inside try because a notNull delegate throws
     * IllegalStateException when it is unset.
     */
    override fun validate() {
        try {
            value
        } catch (exc: java.lang.IllegalStateException) {
            throw RuntimeException("Required response field value of type ProgressChartData is missing")
        }
        if (!this::colors.isInitialized) {
            throw RuntimeException("Required response field colors of type ProgressChartData is missing")
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeDouble(this.value)
        dest.writeInt(this.colors.size)
        for (element in this.colors) {
            dest.writeString(element)
        }
        ParcelHelper.writeNullableString(this.caption, dest)
        ParcelHelper.writeNullableString(this.footnote, dest)
    }

    override fun toString(): String {
        return "ProgressChartData"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProgressChartData> = ModelParcelCreator3(12)
    }
}
