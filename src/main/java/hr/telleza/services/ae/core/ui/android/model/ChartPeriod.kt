/*
 * Describes a chart period by a label plus a list of key-value pairs and writes them to a Parcel
 * as the label, the pair count and each pair in order. An empty list writes a count of zero and no
 * pairs.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.KeyValuePair
import parcels.ParcelHelper

class ChartPeriod : DataObject, Parcelable {
  lateinit var label: String
  lateinit var additionalFetchData: List<KeyValuePair>
  
  final override fun describeContents(): Int = 0
  
  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(label)
    dest.writeInt(additionalFetchData.size)
    for (pair in additionalFetchData) {
      ParcelHelper.writeParcelable(dest, pair)
    }
  }
  
  override fun toString(): String = "ChartPeriod"
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChartPeriod> = ModelParcelCreator(24)
  }
}
