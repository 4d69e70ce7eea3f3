/*
 * Carries a lookup key, an optional label and an enabled flag across a Parcel. The Parcel
 * constructor reads them back in the same order that writeToParcel writes them.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

public open class LogicValue : LogicAbstract {
  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<LogicValue> = ModelParcelCreator(28) 
  }

  private val typeName: String = "LogicValue"

  public lateinit var lookupKey: String

  public var label: String? = null
  var initValue: Boolean? = null
  var lookupValue: String? = null

  public var enabled: Boolean = false

  public constructor()

  /**
   * Reads in the exact order writeToParcel writes: key, label, then flag. Reordering either side
   * would shift every later field.
   */
  public constructor(source: Parcel) : super() {
    lookupKey = ParcelHelper.readRequiredString(source)
    label = ParcelHelper.readNullableString(source)
    enabled = ParcelHelper.readBoolean(source)
  }

  final override val schemaTypeName: String get() = typeName

  /**
   * lookupKey must be assigned before this call, because reading an unset lateinit property
   * throws.
   */
  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(lookupKey)
    ParcelHelper.writeNullableString(label, dest)
    ParcelHelper.writeBoolean(dest, enabled)
  }

  final override fun toString(): String = "LogicValue"
}
