/*
 * Describes a currency offered for exchange: its flag, an optional description and format, a
 * default amount and a list of rates to other currencies. writeToParcel writes all of it in
 * declaration order, with the rate list prefixed by its length.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper
import kotlin.properties.Delegates

open class ExchangeCurrency() : DataObject {
  lateinit var currency: String

  var description: StyledString? = null

  lateinit var flag: ImageInfo

  var format: AmountFormat? = null

  /**
   * Has no default; reading it before assignment throws IllegalStateException, and writeToParcel
   * reads it.
   */
  var defaultValue: Double by Delegates.notNull()

  lateinit var rates: List<ExchangeRateData>

  final override fun describeContents(): Int = 0

  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(currency)
    ParcelHelper.writeNullableParcelable(dest, description)
    ParcelHelper.writeParcelable(dest, flag)
    ParcelHelper.writeNullableParcelable(dest, format)
    dest.writeDouble(defaultValue)
    // The count comes first, then each rate; three rates write 3 followed by three
    // ExchangeRateData entries.
    dest.writeInt(rates.size)
    for (rate in rates) {
      ParcelHelper.writeParcelable(dest, rate)
    }
  }

  final override fun toString() = "ExchangeCurrency"

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExchangeCurrency> = ModelParcelCreator2(10)
  }
}
