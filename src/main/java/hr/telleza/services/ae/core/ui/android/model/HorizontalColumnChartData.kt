/*
 * Horizontal column chart model that adds an optional second title and a required amount format
 * and column data to ChartData. It moves them through a Parcel after the parent's fields. typeName
 * returns the fixed name held in the private kind field. validate checks only the two required
 * lateinit fields, amountFormat first, so when both are missing the error names amountFormat.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

import hr.telleza.services.ae.core.android.model.StyledString

import parcels.ParcelHelper

open class HorizontalColumnChartData : ChartData {
    final override val typeName: String
        get() = kind

    private val kind = "HorizontalColumnChartData"

    /**
     * optional
     */
    var title2: StyledString? = null

    /**
     * required
     */
    lateinit var amountFormat: AmountFormat

    /**
     * required
     */
    lateinit var column: ColumnData

    /**
     * Create a new instance of this class.
     */
    constructor() {
    }

    /**
     * @see ChartData.validate
     */
    final override fun validate() {
        if (!::amountFormat.isInitialized) {
            throw RuntimeException("Required response field amountFormat of type HorizontalColumnChartData is missing")
        }
        if (!::column.isInitialized) {
            throw RuntimeException("Required response field column of type HorizontalColumnChartData is missing")
        }
    }

    /**
     * @see ChartData.writeToParcel
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        // The layout is the parent's fields, then title2 through the optional writer, then
        // amountFormat and column through the plain writer. The parcel constructor reads in
        // exactly this order, so reordering one side alone misaligns every later field.
        super.writeToParcel(out, flags)
        ParcelHelper.writeOptionalParcelable(out, title2)
        ParcelHelper.writeParcelable(out, amountFormat)
        ParcelHelper.writeParcelable(out, column)
    }

    /**
     * Create a new instance of this class from the given parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title2 = ParcelHelper.readOptionalParcelable(parcel)
        amountFormat = ParcelHelper.readParcelable<AmountFormat>(parcel)
        column = ParcelHelper.readParcelable<ColumnData>(parcel)
    }

    final override fun toString(): String {
        return "HorizontalColumnChartData"
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<HorizontalColumnChartData> = ModelParcelCreator2<HorizontalColumnChartData>(15)
    }
}
