/*
 * Extends ProgressChartData with optional styled labels for the start, end and center, and carries
 * them through a Parcel after the base class's fields. validate only delegates to the base class.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper

class SemiCircleProgressChartData : ProgressChartData {
  private val schemaTypeName: String = "SemiCircleProgressChartData"
  var startLabel: StyledString? = null
  var endLabel: StyledString? = null
  var centerLabel: StyledString? = null

  constructor()

  override fun validate() {
    super.validate()
  }

  override val typeName get() = schemaTypeName

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SemiCircleProgressChartData> = ModelParcelCreator3(22)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags);
    ParcelHelper.writeNullableParcelable(dest,this.startLabel)
    ParcelHelper.writeNullableParcelable(dest,this.endLabel)
    ParcelHelper.writeNullableParcelable(dest,this.centerLabel)
  }

  constructor(parcel: Parcel) : super(parcel) {
    // Labels are read back in write order: start, end, then center. The cast to StyledString? lets
    // null through but throws ClassCastException if another type is read.
    this.startLabel = ParcelHelper.readParcelable(parcel) as StyledString?
    this.endLabel = ParcelHelper.readParcelable(parcel) as StyledString?
    this.centerLabel = ParcelHelper.readParcelable(parcel) as StyledString?
  }

  override fun toString(): String {
    return "SemiCircleProgressChartData"
  }

}
