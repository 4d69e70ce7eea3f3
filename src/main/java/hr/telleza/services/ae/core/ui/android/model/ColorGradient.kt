/*
 * Stores a gradient's start and optional end color with two opacities and an enabled flag, and
 * writes them to a Parcel in declaration order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper
import kotlin.properties.Delegates

/**
 * Color gradient defined by start and end colors and opacities.
 */
class ColorGradient : DataObject, Parcelable {
  lateinit var startColor: String
  var endColor: String? = null
  /**
   * Delegates.notNull throws IllegalStateException on read until set, so both opacities must be
   * assigned before writing.
   */
  var startOpacity: Int by Delegates.notNull()
  var endOpacity: Int by Delegates.notNull()
  /**
   * Defaults to true, so a gradient is enabled unless cleared.
   */
  var enabled: Boolean = true
  
  final override fun describeContents(): Int = 0
  
  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(startColor)
    ParcelHelper.writeNullableString(endColor, dest)
    dest.writeInt(startOpacity)
    dest.writeInt(endOpacity)
    ParcelHelper.writeBoolean(dest, enabled)
  }
  
  override fun toString(): String = "ColorGradient"
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ColorGradient> = ModelParcelCreator(25)
  }
}
