/*
 * Holds a legend title and its items and writes them to a Parcel: the title first, then the item
 * count, then each item in list order. Both properties are lateinit, so both must be set before
 * writing or the write throws.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper

/**
 * Contains legend title and legend list items to be displayed on a chart.
 */
class ChartLegend : DataObject, Parcelable {
  lateinit var title: StyledString
  lateinit var items: List<ChartLegendItem>
  
  final override fun describeContents(): Int = 0
  
  final override fun writeToParcel(dest: Parcel, flags: Int) {
    ParcelHelper.writeParcelable(dest, title)
    dest.writeInt(items.size)
    for (item in items) {
      ParcelHelper.writeParcelable(dest, item)
    }
  }
  
  override fun toString(): String = "ChartLegend"
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChartLegend> = ModelParcelCreator(22)
  }
}
