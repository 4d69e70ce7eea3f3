/*
 * Describes one segment by a required key, an index, optional texts, an optional limit, value
 * constraints and logic. It writes them to a Parcel in declaration order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.LogicAbstract
import parcels.ParcelHelper

class SegmentData : DataObject {
  lateinit var key: String
  var title: String? = null
  var index: Int = 0
  var subtitle: String? = null
  var limit: Int? = null
  var constraints: MutableList<ValueConstraint>? = null
  var logic: LogicAbstract? = null
  var caption: String? = null
  var footer: String? = null

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SegmentData> = ModelParcelCreator3(21)
  }

  override fun describeContents(): Int {
      return 0;
  }

  /**
   * key is lateinit, so writing before it is set throws UninitializedPropertyAccessException.
   * index defaults to 0 and is always written as a plain int.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.key)
    ParcelHelper.writeNullableString(this.title,dest)
    dest.writeInt(this.index)
    ParcelHelper.writeNullableString(this.subtitle,dest)
    ParcelHelper.writeNullableInt(dest,this.limit)
    val list : MutableList<ValueConstraint>? =
      this.constraints
    // constraints uses a count-then-elements layout: -1 for null, otherwise the size. For example,
    // three constraints write 3 followed by three ValueConstraint parcelables.
    dest.writeInt(if(list != null) list.size else -1)
    if (list != null)
      for (element in list)
        ParcelHelper.writeParcelable(dest,element)
    ParcelHelper.writeNullableParcelable(dest,this.logic)
    ParcelHelper.writeNullableString(this.caption,dest)
    ParcelHelper.writeNullableString(this.footer,dest)
  }

  override fun toString(): String {
    return "SegmentData"
  }

}
