package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import lorrirex.UiParcelCreator
import parcels.ParcelHelper

/**
 * Element model of a chart: the AdaptiveElement fields, the name the backend computes its data by
 * (getChartData) and the periods a user picks between. Its CREATOR is UiParcelCreator kind 10.
 */
open class AEChart : AdaptiveElement {
    lateinit var chartName: String
    var periods: List<ChartPeriod>? = null

    constructor() : super()

    override fun validate() {
        if (!this::chartName.isInitialized)
            throw RuntimeException("Required response field chartName of type AEChart is missing")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(chartName)
        // a size of -1 marks a null list
        dest.writeInt(periods?.size ?: -1)
        periods?.forEach { period -> ParcelHelper.writeParcelable(dest, period) }
    }

    constructor(parcel: Parcel) : super(parcel) {
        chartName = ParcelHelper.requiredString(parcel)
        val periodsSize = parcel.readInt()
        if (periodsSize >= 0) {
            periods = ArrayList()
            for (i in 0 until periodsSize)
                (periods as MutableList<ChartPeriod>).add(ParcelHelper.requiredParcelable(parcel))
        }
    }

    override fun toString(): String = "AEChart"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEChart> = UiParcelCreator(10)
    }
}
