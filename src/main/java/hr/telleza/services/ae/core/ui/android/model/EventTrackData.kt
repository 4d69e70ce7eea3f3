/*
 * Extends TrackData with a category, an action and an optional label for event tracking. The
 * Parcel constructor and writeToParcel both let the parent handle its part first and then add
 * these three fields, which keeps the two sides aligned. checkValidity enforces that category and
 * action were set.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import parcels.ParcelHelper

open class EventTrackData : TrackData {
  constructor() : super()

  constructor(parcel: Parcel) : super(parcel) {
    category = ParcelHelper.readString(parcel)
    action = ParcelHelper.readString(parcel)
    // The label is read with the nullable reader because writeToParcel writes it with the nullable
    // writer.
    label = ParcelHelper.readNullableString(parcel)
  }

  lateinit var category: String

  lateinit var action: String

  var label: String? = null

  /**
   * The label is optional and is not checked here.
   */
  final override fun checkValidity() {
    if (!::category.isInitialized) {
      throw RuntimeException("Required response field category of type EventTrackData is missing")
    }
    if (!::action.isInitialized) {
      throw RuntimeException("Required response field action of type EventTrackData is missing")
    }
  }

  final override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(category)
    dest.writeString(action)
    ParcelHelper.writeNullableString(label, dest)
  }

  final override fun toString() = "EventTrackData"

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EventTrackData> = ModelParcelCreator2(9)
  }
}
