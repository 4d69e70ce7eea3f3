/*
 * Extends the base chart with a column type, amount format and column groups. Writing and the
 * Parcel constructor both handle the base fields first through super, then columnType,
 * amountFormat, the group count and each group, so the two must keep the same order. validate
 * checks the three lateinit fields in turn and throws on the first one unset.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import parcels.ParcelHelper

/**
 * Contains data to draw a column chart.
 */
class ColumnChartData : ChartData {
  override val typeName: String = "ColumnChartData"
  lateinit var columnType: String
  lateinit var amountFormat: AmountFormat
  lateinit var columnGroups: List<ColumnGroupData>
  
  override fun validate() {
    if (!::columnType.isInitialized) {
      throw RuntimeException("Required response field columnType of type ColumnChartData is missing")
    }
    if (!::amountFormat.isInitialized) {
      throw RuntimeException("Required response field amountFormat of type ColumnChartData is missing")
    }
    if (!::columnGroups.isInitialized) {
      throw RuntimeException("Required response field columnGroups of type ColumnChartData is missing")
    }
  }
  
  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(columnType)
    ParcelHelper.writeParcelable(dest, amountFormat)
    dest.writeInt(columnGroups.size)
    for (group in columnGroups) {
      ParcelHelper.writeParcelable(dest, group)
    }
  }
  
  constructor() : super()
  
  /**
   * A negative count leaves columnGroups uninitialized, so a later validate call throws for it;
   * writing always emits a count of zero or more.
   */
  constructor(parcel: Parcel) : super(parcel) {
    columnType = ParcelHelper.readString(parcel)
    amountFormat = ParcelHelper.readParcelable<AmountFormat>(parcel)
    val size = parcel.readInt()
    if (size >= 0) {
      columnGroups = ArrayList()
      for (i in 0 until size) {
        (columnGroups as MutableList<ColumnGroupData>).add(ParcelHelper.readParcelable<ColumnGroupData>(parcel))
      }
    }
  }
  
  override fun toString(): String = "ColumnChartData"
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ColumnChartData> = ModelParcelCreator(26)
  }
}
