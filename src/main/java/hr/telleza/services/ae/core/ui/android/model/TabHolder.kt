/*
 * Holds one tab: a required key, title and content element, plus an optional action, parcelled in
 * that order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import parcels.ParcelHelper

class TabHolder : DataObject {
  lateinit var key: String
  lateinit var title: String
  lateinit var content: AdaptiveElement
  var action: ActionAbstract? = null

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TabHolder> = ModelParcelCreator3(25)
  }

  override fun describeContents(): Int {
      return 0;
  }

  /**
   * key, title and content are lateinit, so a tab missing any of them throws
   * UninitializedPropertyAccessException here. Only action goes through the nullable writer.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.key)
    dest.writeString(this.title)
    ParcelHelper.writeParcelable(dest,this.content)
    ParcelHelper.writeNullableParcelable(dest,this.action)
  }

  override fun toString(): String {
    return "TabHolder"
  }

}
