/*
 * Describes a currency choice: an id, an amount format, value constraints, an optional label, a
 * flag image and an optional action. writeToParcel emits them in one fixed order, and the
 * CREATOR's reader must follow that order field for field.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import parcels.ParcelHelper

open class CurrencySpec() : DataObject {
  lateinit var id: String

  lateinit var format: AmountFormat

  lateinit var constraints: List<ValueConstraint>

  var label: String? = null

  lateinit var flag: ImageInfo

  var action: ActionAbstract? = null

  final override fun describeContents(): Int = 0

  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    ParcelHelper.writeParcelable(dest, format)
    // The list is length-prefixed: an empty list writes just 0, and two constraints write 2
    // followed by each constraint, so the reader knows how many entries to consume.
    dest.writeInt(constraints.size)
    for (constraint in constraints) {
      ParcelHelper.writeParcelable(dest, constraint)
    }
    ParcelHelper.writeNullableString(label, dest)
    ParcelHelper.writeParcelable(dest, flag)
    ParcelHelper.writeNullableParcelable(dest, action)
  }

  final override fun toString() = "CurrencySpec"

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CurrencySpec> = ModelParcelCreator2(4)
  }
}
