/*
 * An X-axis constraint type that adds no data: the Parcel constructor hands the source to
 * XAxisConstraintType, which reads nothing from it, and writeToParcel likewise writes nothing.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.UiParcelCreator

public open class TrailingConstraintType : XAxisConstraintType {
  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<TrailingConstraintType> = UiParcelCreator(2) 
  }

  public constructor()

  public constructor(source: Parcel) : super(source = source)

  final override fun writeToParcel(dest: Parcel, flags: Int) {
  }

  final override fun toString(): String = "TrailingConstraintType"
}
