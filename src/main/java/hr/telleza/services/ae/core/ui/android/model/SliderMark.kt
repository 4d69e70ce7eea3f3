/*
 * Holds a slider mark's int value and optional label and writes them to a Parcel, value first.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import kotlin.properties.Delegates
import parcels.ParcelHelper

class SliderMark : DataObject {

  /**
   * Must be assigned before writeToParcel runs, since a notNull delegate throws
   * IllegalStateException when read while unset.
   */
  var value: Int by Delegates.notNull()
  var label: String? = null

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SliderMark> = ModelParcelCreator3(24)
  }

  override fun describeContents(): Int {
      return 0;
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(this.value)
    ParcelHelper.writeNullableString(this.label,dest)
  }

  override fun toString(): String {
    return "SliderMark"
  }

}
