/*
 * Holds the sections of one column and writes them to a Parcel as a count followed by each section
 * in list order; sections is lateinit and must be set before writing.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper

/**
 * Contains data to draw a column.
 */
class ColumnData : DataObject, Parcelable {
  lateinit var sections: List<ColumnSectionData>
  
  final override fun describeContents(): Int = 0
  
  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(sections.size)
    for (section in sections) {
      ParcelHelper.writeParcelable(dest, section)
    }
  }
  
  override fun toString(): String = "ColumnData"
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ColumnData> = ModelParcelCreator(27)
  }
}
