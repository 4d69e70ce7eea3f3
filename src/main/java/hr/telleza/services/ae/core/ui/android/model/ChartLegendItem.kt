/*
 * Pairs a color string with a styled label for one legend entry and writes the color, then the
 * label, to a Parcel. Both are lateinit and must be assigned before writeToParcel, which reads
 * them.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper

/**
 * Contains list items color and label for chart legend item.
 */
class ChartLegendItem : DataObject, Parcelable {
  lateinit var color: String
  lateinit var label: StyledString
  
  final override fun describeContents(): Int = 0
  
  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(color)
    ParcelHelper.writeParcelable(dest, label)
  }
  
  override fun toString(): String = "ChartLegendItem"
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChartLegendItem> = ModelParcelCreator(23)
  }
}
