/*
 * Reports whether a UI element is valid, together with an optional label and action, and writes
 * those three values to a Parcel.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.ParcelHelper
import kotlin.properties.Delegates

open class ElementValidityData() : DataObject {
  /**
   * Delegates.notNull makes any read before assignment throw IllegalStateException, so
   * writeToParcel fails until valid is set.
   */
  var valid: Boolean by Delegates.notNull()

  var label: String? = null

  var action: ActionAbstract? = null

  final override fun describeContents(): Int = 0

  final override fun writeToParcel(dest: Parcel, flags: Int) {
    ParcelHelper.writeBoolean(dest, valid)
    ParcelHelper.writeNullableString(label, dest)
    ParcelHelper.writeNullableParcelable(dest, action)
  }

  final override fun toString() = "ElementValidityData"

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ElementValidityData> = ModelParcelCreator2(8)
  }
}
