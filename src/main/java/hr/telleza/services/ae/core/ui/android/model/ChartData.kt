/*
 * Holds the fields shared by chart models and writes them to an Android Parcel and reads them
 * back. The write method and the Parcel constructor must use the same order: legend, period count,
 * each period, position, title. Subclasses call both first and append their own fields, so the
 * base layout always leads the parcel.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper

/**
 * Contains base fields for a chart.
 */
open class ChartData : DataObject, Parcelable {
  
  open val typeName: String = "ChartData"
  var legend: ChartLegend? = null
  var periods: List<ChartPeriod>? = null
  var position: Int = 0
  var title: StyledString? = null
  
  /**
   * Does nothing here; subclasses override it to throw when a required field is missing.
   */
  open fun validate() {
  }
  
  final override fun describeContents(): Int = 0
  
  override fun writeToParcel(dest: Parcel, flags: Int) {
    ParcelHelper.writeNullableParcelable(dest, legend)
    // A size of -1 marks a missing list
    dest.writeInt(periods?.size ?: -1)
    if (periods != null) {
      for (period in periods!!) {
        ParcelHelper.writeParcelable(dest, period)
      }
    }
    dest.writeInt(position)
    ParcelHelper.writeNullableParcelable(dest, title)
  }
  
  constructor()
  
  constructor(parcel: Parcel) : this() {
    legend = ParcelHelper.readNullableParcelable<ChartLegend>(parcel)
    // A negative size leaves periods null, matching the -1 written for a missing list; a size of
    // zero gives an empty list.
    val size = parcel.readInt()
    if (size >= 0) {
      periods = ArrayList()
      for (i in 0 until size) {
        (periods as MutableList<ChartPeriod>).add(ParcelHelper.readParcelable<ChartPeriod>(parcel))
      }
    }
    position = parcel.readInt()
    title = ParcelHelper.readNullableParcelable<StyledString>(parcel)
  }
  
  override fun toString(): String = "ChartData"
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChartData> = ModelParcelCreator(20)
  }
}
