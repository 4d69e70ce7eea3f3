/*
 * Wraps a single string so it can cross a Parcel; writeToParcel writes only value, and
 * describeContents reports no special contents.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.UiParcelCreator

public open class StyledString : DataObject {
  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<StyledString> = UiParcelCreator(0)
  }

  /**
   * Must be assigned, through the one-argument constructor or directly, before writeToParcel,
   * which throws on an unset lateinit property.
   */
  public lateinit var value: String

  public constructor()

  public constructor(value: String) : this() {
    this.value = value
  }

  final override fun describeContents(): Int = 0

  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(value)
  }

  final override fun toString(): String = "StyledString"
}
