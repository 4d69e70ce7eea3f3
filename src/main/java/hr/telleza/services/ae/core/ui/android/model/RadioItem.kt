/*
 * Holds one radio option's id, optional image and styled label and flattens them into a Parcel.
 * Only the write side is defined here, so whatever reads this parcel must take id, image and label
 * in this same order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper

class RadioItem: DataObject {

  lateinit var id: String
  var image: ImageInfo? = null
  lateinit var label: StyledString

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RadioItem> = ModelParcelCreator3(17)
  }

  override fun describeContents(): Int {
      return 0;
  }

  /**
   * id and label are lateinit, so writing an item where either was never set throws
   * UninitializedPropertyAccessException. image may be null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.id)
    ParcelHelper.writeNullableParcelable(dest,this.image)
    ParcelHelper.writeParcelable(dest,this.label)
  }

  override fun toString(): String {
    return "RadioItem"
  }

}
