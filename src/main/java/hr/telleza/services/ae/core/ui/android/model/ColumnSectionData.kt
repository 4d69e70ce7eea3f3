/*
 * Holds one column section's value, color, optional label, caption and stroke color, and writes
 * them to a Parcel with the stroke color last, although it is declared first.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper
import java.math.BigDecimal

/**
 * Contains data for one column section.
 */
class ColumnSectionData : DataObject, Parcelable {
  var strokeColor: String? = null
  lateinit var value: BigDecimal
  lateinit var color: String
  var label: String? = null
  var caption: StyledString? = null
  
  /**
   * Sets color to a fixed default so that only value has to be given for the section to be
   * writable.
   */
  constructor(value: BigDecimal) {
    this.value = value
    this.color = "K3"
  }

  final override fun describeContents(): Int = 0
  
  final override fun writeToParcel(dest: Parcel, flags: Int) {
    ParcelHelper.writeBigDecimal(dest, value)
    dest.writeString(color)
    ParcelHelper.writeNullableString(label, dest)
    ParcelHelper.writeNullableParcelable(dest, caption)
    ParcelHelper.writeNullableString(strokeColor, dest)
  }
  
  /**
   * Leaves value and color unset; both must be assigned before writing.
   */
  constructor()
  
  override fun toString(): String = "ColumnSectionData"
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ColumnSectionData> = ModelParcelCreator(29)
  }
}
