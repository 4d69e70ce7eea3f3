/*
 * Holds a search field's query, hint, search and clear logic, submit action, suggestion list and
 * content. It writes them to a Parcel in declaration order, and every one of them may be null.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.LogicAbstract
import parcels.ParcelHelper

class SearchData : DataObject {

  var query: String? = null
  var searchLogic: LogicAbstract? = null
  var clearLogic: LogicAbstract? = null
  var submitAction: ActionAbstract? = null
  var hint: String? = null
  var suggestions: MutableList<ActionLogicWrapper>? = null
  var content: AdaptiveElement? = null

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SearchData> = ModelParcelCreator3(20)
  }

  override fun describeContents(): Int {
      return 0;
  }

  /**
   * Nullable strings and parcelables go through ParcelHelper's nullable writers. Whatever reads
   * this parcel must take them in this exact order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    ParcelHelper.writeNullableString(this.query,dest)
    ParcelHelper.writeNullableParcelable(dest,this.searchLogic)
    ParcelHelper.writeNullableParcelable(dest,this.clearLogic)
    ParcelHelper.writeNullableParcelable(dest,this.submitAction)
    ParcelHelper.writeNullableString(this.hint,dest)
    val list : MutableList<ActionLogicWrapper>? =
      this.suggestions
    // The suggestions list is written as a count followed by its elements, with -1 marking null so
    // it stays distinct from an empty list. A null list writes -1, an empty list writes 0, and two
    // suggestions write 2 followed by two parcelables.
    dest.writeInt(if(list != null) list.size else -1)
    if (list != null)
      for (element in list)
        ParcelHelper.writeParcelable(dest,element)
    ParcelHelper.writeNullableParcelable(dest,this.content)
  }

  override fun toString(): String {
    return "SearchData"
  }

}
