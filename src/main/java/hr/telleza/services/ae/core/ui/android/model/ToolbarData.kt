/*
 * Holds a toolbar's primary and secondary action lists, both optional, and writes each to a Parcel
 * as a count followed by its elements, primary first.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import parcels.ParcelHelper

class ToolbarData : DataObject {

  var primaryActions: MutableList<ActionLogicWrapper>? = null
  var secondaryActions: MutableList<ActionLogicWrapper>? = null

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ToolbarData> = ModelParcelCreator3(27)
  }

  override fun describeContents(): Int {
      return 0;
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    var list : MutableList<ActionLogicWrapper>? =
      this.primaryActions
    // -1 stands for a null list so it can be told apart from an empty one. For example, primary
    // [a, b] with secondary null writes 2, a, b, -1.
    dest.writeInt(if(list != null) list.size else -1)
    if (list != null)
      for (element in list)
        ParcelHelper.writeParcelable(dest,element)
    list =
      this.secondaryActions
    dest.writeInt(if(list != null) list.size else -1)
    if (list != null)
      for (element in list)
        ParcelHelper.writeParcelable(dest,element)
  }

  override fun toString(): String {
    return "ToolbarData"
  }

}
