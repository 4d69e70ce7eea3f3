/*
 * Button style holding a required enabled style and optional disabled and pressed styles, written
 * to and read from a Parcel in that order. The Parcel constructor mirrors writeToParcel field for
 * field, so changing one means changing the other. Only these three fields are parceled;
 * writeToParcel writes nothing from ButtonStyleAbstract.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import parcels.ParcelHelper

/**
 * Button style with separate styles for the enabled, disabled and pressed states.
 * Only the enabled style is required.
 * @see ButtonStyleAbstract
 */
open class ConfigurableButtonStyle : ButtonStyleAbstract {
  /**
   * Backs the type getter below; being private, it cannot be overridden the way ChartData's open
   * typeName can.
   */
  private val typeName: String = "ConfigurableButtonStyle"
  lateinit var enabledStyle: ButtonStyleConfiguration
  var disabledStyle: ButtonStyleConfiguration? = null
  var pressedStyle: ButtonStyleConfiguration? = null
  
  /**
   * Throws only for enabledStyle, since the other two styles are nullable.
   */
  open fun validate() {
    if (!::enabledStyle.isInitialized) {
      throw RuntimeException("Required response field enabledStyle of type ConfigurableButtonStyle is missing")
    }
  }
  
  override fun writeToParcel(dest: Parcel, flags: Int) {
    ParcelHelper.writeParcelable(dest, enabledStyle)
    ParcelHelper.writeNullableParcelable(dest, disabledStyle)
    ParcelHelper.writeNullableParcelable(dest, pressedStyle)
  }
  
  constructor()
  
  constructor(parcel: Parcel) : this() {
    enabledStyle = ParcelHelper.readParcelable<ButtonStyleConfiguration>(parcel)
    disabledStyle = ParcelHelper.readNullableParcelable<ButtonStyleConfiguration>(parcel)
    pressedStyle = ParcelHelper.readNullableParcelable<ButtonStyleConfiguration>(parcel)
  }
  
  override val type: String
    get() = typeName
  
  override fun toString(): String = "ConfigurableButtonStyle"
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ConfigurableButtonStyle> = ModelParcelCreator2(0)
  }
}
