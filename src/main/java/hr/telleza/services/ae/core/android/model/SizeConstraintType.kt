/*
 * A constraint type with no fields of its own: its Parcel constructor reads nothing and
 * writeToParcel writes nothing, so both sides stay in step with an empty payload.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator

public open class SizeConstraintType : ConstraintType {
  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<SizeConstraintType> = ModelParcelCreator(29) 
  }

  public constructor()

  public constructor(source: Parcel) : super()

  override fun writeToParcel(dest: Parcel, flags: Int) {
  }

  override fun toString(): String = "SizeConstraintType"
}
