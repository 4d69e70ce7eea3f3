/*
 * Describes a corner radius plus which of the four corners it applies to, and writes them to a
 * Parcel as the radius followed by the flags clockwise from top left.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import hr.telleza.android.kommons.stub.DataObject
import kotlin.properties.Delegates
import parcels.ParcelHelper

class CornerRadius : DataObject, Parcelable {
  /**
   * Must be set before writing, since reading an unset notNull delegate throws
   * IllegalStateException. Every corner flag below defaults to true.
   */
  var radius: Int by Delegates.notNull()
  var topLeft: Boolean = true
  var topRight: Boolean = true
  var bottomRight: Boolean = true
  var bottomLeft: Boolean = true
  
  final override fun describeContents(): Int = 0
  
  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(radius)
    ParcelHelper.writeBoolean(dest, topLeft)
    ParcelHelper.writeBoolean(dest, topRight)
    ParcelHelper.writeBoolean(dest, bottomRight)
    ParcelHelper.writeBoolean(dest, bottomLeft)
  }
  
  override fun toString(): String = "CornerRadius"
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CornerRadius> = ModelParcelCreator2(1)
  }
}
