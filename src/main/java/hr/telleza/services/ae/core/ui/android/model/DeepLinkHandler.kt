/*
 * Pairs a URL pattern with the action to run, an optional title and an external flag, and writes
 * them to a Parcel in declaration order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.ParcelHelper

open class DeepLinkHandler() : DataObject {
  lateinit var urlPattern: String

  lateinit var action: ActionAbstract

  var title: String? = null

  /**
   * Defaults to false, so a handler built with the no-argument constructor is written as not
   * external unless this is set.
   */
  var external: Boolean = false

  final override fun describeContents(): Int = 0

  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(urlPattern)
    ParcelHelper.writeParcelable(dest, action)
    ParcelHelper.writeNullableString(title, dest)
    ParcelHelper.writeBoolean(dest, external)
  }

  final override fun toString() = "DeepLinkHandler"

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkHandler> = ModelParcelCreator2(5)
  }
}
