/*
 * Holds a card id, its token reference ids and the fetch data, and round-trips them through a
 * Parcel; the Parcel constructor reads fields in exactly the order writeToParcel writes them. The
 * no-argument and Parcel constructors can both leave fields unset, so validate() is the check that
 * confirms an instance is complete. writeToParcel, toString and validate are open, so subclasses
 * can change them.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.FetchData
import parcels.ParcelHelper

open class DigitalWalletDataAbstract() : DataObject {
  lateinit var cardId: String

  lateinit var tokenRefIds: List<String>

  lateinit var fetchData: FetchData

  /**
   * Reads the card id, a count, that many strings, then the fetch data; for example a count of 2
   * consumes two strings before readParcelable runs.
   */
  constructor(parcel: Parcel) : this() {
    cardId = ParcelHelper.readString(parcel)
    val tokenRefIds_size = parcel.readInt()
    // A negative count leaves the list uninitialized
    if (tokenRefIds_size >= 0) {
      tokenRefIds = ArrayList()
      // The cast holds because the list was just created as an ArrayList.
      repeat(tokenRefIds_size) {
        (tokenRefIds as MutableList<String>).add(ParcelHelper.readString(parcel))
      }
    }
    fetchData = ParcelHelper.readParcelable<FetchData>(parcel)
  }

  /**
   * Throws on the first required field still unset, checking cardId, tokenRefIds and fetchData in
   * that order; a negative count read from a parcel makes this fail on tokenRefIds.
   */
  open fun validate() {
    if (!::cardId.isInitialized) {
      throw RuntimeException("Required response field cardId of type DigitalWalletDataAbstract is missing")
    }
    if (!::tokenRefIds.isInitialized) {
      throw RuntimeException("Required response field tokenRefIds of type DigitalWalletDataAbstract is missing")
    }
    if (!::fetchData.isInitialized) {
      throw RuntimeException("Required response field fetchData of type DigitalWalletDataAbstract is missing")
    }
  }

  final override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(cardId)
    dest.writeInt(tokenRefIds.size)
    for (tokenRefId in tokenRefIds) {
      dest.writeString(tokenRefId)
    }
    ParcelHelper.writeParcelable(dest, fetchData)
  }

  override fun toString() = "DigitalWalletDataAbstract"

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DigitalWalletDataAbstract> = ModelParcelCreator2(7)
  }
}
