/*
 * Holds the texts and state for a PIN-entry dialog and flattens them into a Parcel; the four
 * lateinit strings are required, while header, subtitle, footer and toolbar may be null and go
 * through ParcelHelper's nullable writers.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper

open class DialogDataPIN() : DataObject {
  var header: String? = null

  var subtitle: String? = null

  lateinit var signingMethodKey: String

  lateinit var dialogTitle: String

  lateinit var dialogButton: String

  lateinit var pinInputLabel: String

  var footer: String? = null

  var toolbar: ToolbarData? = null

  /**
   * Starts true, so the dialog is written as enabled unless a caller clears it before parceling.
   */
  var enabled: Boolean = true

  final override fun describeContents(): Int = 0

  /**
   * This write order is the wire format; inserting or reordering a field makes parcels written in
   * one order unreadable by a reader that expects the other.
   */
  final override fun writeToParcel(dest: Parcel, flags: Int) {
    ParcelHelper.writeNullableString(header, dest)
    ParcelHelper.writeNullableString(subtitle, dest)
    dest.writeString(signingMethodKey)
    dest.writeString(dialogTitle)
    dest.writeString(dialogButton)
    dest.writeString(pinInputLabel)
    ParcelHelper.writeNullableString(footer, dest)
    ParcelHelper.writeNullableParcelable(dest, toolbar)
    ParcelHelper.writeBoolean(dest, enabled)
  }

  final override fun toString() = "DialogDataPIN"

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DialogDataPIN> = ModelParcelCreator2(6)
  }
}
