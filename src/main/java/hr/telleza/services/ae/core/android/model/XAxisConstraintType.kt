/*
 * Base for X-axis constraint types such as TrailingConstraintType; its Parcel constructor ignores
 * the source and writeToParcel writes nothing, so subclasses passing a Parcel upward consume no
 * bytes.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.UiParcelCreator

public open class XAxisConstraintType : ConstraintType {
  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<XAxisConstraintType> = UiParcelCreator(4) 
  }

  public constructor(source: Parcel) : super()

  override fun writeToParcel(dest: Parcel, flags: Int) {
  }

  public constructor()

  override fun toString(): String = "XAxisConstraintType"
}
