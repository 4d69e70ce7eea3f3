/*
 * Groups columns with a bubble label, a plain label and an optional subtitle and tooltip, and
 * writes them to a Parcel. The order is the column count, each column, bubbleLabel, label,
 * subtitle, tooltip.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper

/**
 * Contains data for column group.
 */
class ColumnGroupData : DataObject, Parcelable {
  lateinit var columns: List<ColumnData>
  lateinit var bubbleLabel: StyledString
  lateinit var label: String
  var subtitle: StyledString? = null
  var tooltip: StyledString? = null
  
  final override fun describeContents(): Int = 0
  
  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(columns.size)
    for (column in columns) {
      ParcelHelper.writeParcelable(dest, column)
    }
    ParcelHelper.writeParcelable(dest, bubbleLabel)
    dest.writeString(label)
    // Only subtitle and tooltip go through the nullable writer; the other three properties are
    // lateinit and throw if unset.
    ParcelHelper.writeNullableParcelable(dest, subtitle)
    ParcelHelper.writeNullableParcelable(dest, tooltip)
  }
  
  override fun toString(): String = "ColumnGroupData"
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ColumnGroupData> = ModelParcelCreator(28)
  }
}
