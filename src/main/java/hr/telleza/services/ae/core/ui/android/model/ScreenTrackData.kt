/*
 * Adds a required path string to TrackData's key-value entries, checks that it was set, and
 * parcels it after the entries.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import parcels.ParcelHelper

class ScreenTrackData : TrackData {
  lateinit var path: String

  constructor()

  override fun checkValidity() {
    if (this::path.isInitialized)
      return
    throw RuntimeException("Required response field path of type ScreenTrackData is missing")
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ScreenTrackData> = ModelParcelCreator3(19)
  }
  
  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(this.path)
  }

  /**
   * super(parcel) first reads the entries count and the entries, so the next string is path, which
   * matches the order in writeToParcel.
   */
  constructor(parcel: Parcel) : super(parcel) {
    this.path = ParcelHelper.readString(parcel)
  }

  override fun toString(): String {
    return "ScreenTrackData"
  }

}
