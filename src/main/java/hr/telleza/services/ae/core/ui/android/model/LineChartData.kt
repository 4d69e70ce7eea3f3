/*
 * Describes a line chart on top of the ChartData base: its data series, an optional subtitle and
 * the marks on both axes. validate throws when any of the three required lists has not been set,
 * and writeToParcel assumes it would pass. Each list is written as a count followed by its
 * elements, with the title and subtitle between the series and the axis marks. The Parcel
 * constructor reads everything back in that order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import lists.ListHelper

import app.parcel.ModelParcelCreator2

import hr.telleza.services.ae.core.android.model.StyledString

import parcels.ParcelHelper

open class LineChartData : ChartData {
    override val typeName: String = "LineChartData"

    constructor() : super()

    final override fun validate() {
        // ::series.isInitialized tests the lateinit backing field without reading it, so an unset
        // list is reported with a named message instead of an
        // UninitializedPropertyAccessException.
        if (!::series.isInitialized) {
            throw RuntimeException("Required response field series of type LineChartData is missing")
        }
        if (!::xAxisMarks.isInitialized) {
            throw RuntimeException("Required response field xAxisMarks of type LineChartData is missing")
        }
        if (!::yAxisMarks.isInitialized) {
            throw RuntimeException("Required response field yAxisMarks of type LineChartData is missing")
        }
    }
    lateinit var series: List<ChartDataSeries>
    var subtitle: StyledString? = null
    lateinit var xAxisMarks: List<ChartAxisMark>
    lateinit var yAxisMarks: List<ChartAxisMark>
    final override fun toString(): String = "LineChartData"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // Reading any unset lateinit list here throws UninitializedPropertyAccessException, so all
        // three lists must be assigned before the object is parcelled.
        super.writeToParcel(dest, flags)
        dest.writeInt(series.size)
        for (e in series) {
            ParcelHelper.writeParcelable(dest, e)
        }
        ParcelHelper.writeNullableParcelable(dest, title)
        ParcelHelper.writeNullableParcelable(dest, subtitle)
        dest.writeInt(xAxisMarks.size)
        for (e in xAxisMarks) {
            ParcelHelper.writeParcelable(dest, e)
        }
        dest.writeInt(yAxisMarks.size)
        for (e in yAxisMarks) {
            ParcelHelper.writeParcelable(dest, e)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        val series_size: Int = parcel.readInt()
        // A count written by writeToParcel is never negative. A negative count would leave series
        // unset, and validate would then throw.
        if (series_size >= 0) {
            this.series = ListHelper.newList("<set-?>")
            var i = 0
            while (i < series_size) {
                i = ListHelper.readNext(parcel, this.series as MutableList<ChartDataSeries>, i, 1)
            }
        }
        title = ParcelHelper.readNullableParcelable<StyledString>(parcel)
        subtitle = ParcelHelper.readNullableParcelable<StyledString>(parcel)
        val xAxisMarks_size: Int = parcel.readInt()
        if (xAxisMarks_size >= 0) {
            this.xAxisMarks = ListHelper.newList("<set-?>")
            var i = 0
            while (i < xAxisMarks_size) {
                i = ListHelper.readNext(parcel, this.xAxisMarks as MutableList<ChartAxisMark>, i, 1)
            }
        }
        val yAxisMarks_size: Int = parcel.readInt()
        if (yAxisMarks_size >= 0) {
            this.yAxisMarks = ListHelper.newList("<set-?>")
            var i = 0
            while (i < yAxisMarks_size) {
                i = ListHelper.readNext(parcel, this.yAxisMarks as MutableList<ChartAxisMark>, i, 1)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineChartData> =
            ModelParcelCreator2(28)
    }
}
