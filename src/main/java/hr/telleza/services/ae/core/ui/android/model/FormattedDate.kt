/*
 * Pairs an optional Date with styled day and month strings and writes them to a Parcel, encoding
 * the date as a presence flag followed by a millisecond value.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper
import java.util.Date

open class FormattedDate() : DataObject {
  var date: Date? = null

  lateinit var day: StyledString

  lateinit var month: StyledString

  final override fun describeContents(): Int = 0

  final override fun writeToParcel(dest: Parcel, flags: Int) {
    // Presence flag, then the time in epoch milliseconds
    val date = date
    if (date != null) {
      // A date at the epoch writes 1 then 0L, while a null date writes only 0 and no long, so the
      // reader must check the flag before it reads a long.
      dest.writeInt(1)
      dest.writeLong(date.time)
    } else {
      dest.writeInt(0)
    }
    ParcelHelper.writeParcelable(dest, day)
    ParcelHelper.writeParcelable(dest, month)
  }

  final override fun toString() = "FormattedDate"

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FormattedDate> = ModelParcelCreator2(12)
  }
}
