/*
 * Describes one data series of a chart and flattens it into a Parcel. Every lateinit and notNull
 * property is read while writing, so all of them must be set first or the write throws; only
 * endDate may stay null.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper
import java.math.BigDecimal
import kotlin.properties.Delegates

class ChartDataSeries : DataObject, Parcelable {
  lateinit var startDate: String
  lateinit var values: List<BigDecimal>
  var valuesDateOffsets: List<Number> by Delegates.notNull()
  lateinit var amountFormat: AmountFormat
  var endDate: String? = null
  lateinit var color: String
  lateinit var backgroundColor: String
  
  final override fun describeContents(): Int = 0
  
  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(startDate)
    // Each offset goes out through toInt, so a Double offset of 2.7 is written as 2.
    dest.writeInt(valuesDateOffsets.size)
    for (offset in valuesDateOffsets) {
      dest.writeInt(offset.toInt())
    }
    dest.writeInt(values.size)
    for (value in values) {
      ParcelHelper.writeBigDecimal(dest, value)
    }
    ParcelHelper.writeParcelable(dest, amountFormat)
    ParcelHelper.writeNullableString(endDate, dest)
    dest.writeString(color)
    dest.writeString(backgroundColor)
  }
  
  override fun toString(): String = "ChartDataSeries"
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChartDataSeries> = ModelParcelCreator(21)
  }
}
