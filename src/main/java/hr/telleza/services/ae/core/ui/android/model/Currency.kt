/*
 * Carries a currency code and optional name and writes them to a Parcel, the name through the
 * nullable-string helper so that null is kept, then the code as a plain string.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper

open class Currency() : DataObject {
  var name: String? = null

  /**
   * Must be assigned before writeToParcel, which otherwise throws
   * UninitializedPropertyAccessException.
   */
  lateinit var code: String

  final override fun describeContents(): Int = 0

  final override fun writeToParcel(dest: Parcel, flags: Int) {
    ParcelHelper.writeNullableString(name, dest)
    dest.writeString(code)
  }

  final override fun toString() = "Currency"

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Currency> = ModelParcelCreator2(3)
  }
}
