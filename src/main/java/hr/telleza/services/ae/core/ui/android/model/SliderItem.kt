/*
 * Holds one slider position: a required int value plus optional text and action, written to a
 * Parcel in that order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ActionAbstract
import kotlin.properties.Delegates
import parcels.ParcelHelper

class SliderItem : DataObject {

  /**
   * Delegates.notNull has no default value, so reading value, including in writeToParcel, throws
   * IllegalStateException until it has been assigned.
   */
  var value: Int by Delegates.notNull()
  var text: String? = null
  var action: ActionAbstract? = null

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SliderItem> = ModelParcelCreator3(23)
  }

  override fun describeContents(): Int {
      return 0;
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(this.value)
    ParcelHelper.writeNullableString(this.text,dest)
    ParcelHelper.writeNullableParcelable(dest,this.action)
  }

  override fun toString(): String {
    return "SliderItem"
  }

}
