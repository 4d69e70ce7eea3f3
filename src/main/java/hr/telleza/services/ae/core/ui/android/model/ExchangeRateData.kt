/*
 * One exchange rate, made of the counter currency code and a multiplier, parceled as a string
 * followed by a double.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import hr.telleza.android.kommons.stub.DataObject
import kotlin.properties.Delegates

open class ExchangeRateData() : DataObject {
  lateinit var counterCurrency: String

  /**
   * Must be set before writeToParcel, because the notNull delegate throws when it is read unset.
   */
  var multiplier: Double by Delegates.notNull()

  final override fun describeContents(): Int = 0

  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(counterCurrency)
    dest.writeDouble(multiplier)
  }

  final override fun toString() = "ExchangeRateData"

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExchangeRateData> = ModelParcelCreator2(11)
  }
}
