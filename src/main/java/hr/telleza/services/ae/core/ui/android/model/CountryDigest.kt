/*
 * Holds a country id and digest string and flattens them into an Android Parcel: writeToParcel
 * writes countryId then digest, and the static CREATOR is what Android uses to rebuild instances.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator2
import hr.telleza.android.kommons.stub.DataObject

open class CountryDigest : DataObject {
  val typeName = "CountryDigest"

  lateinit var countryId: String

  lateinit var digest: String

  /**
   * The no-argument constructor leaves both lateinit fields unset, so writeToParcel throws until
   * they are assigned.
   */
  constructor()

  constructor(countryId: String, digest: String) {
    this.countryId = countryId
    this.digest = digest
  }

  final override fun describeContents(): Int = 0

  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(countryId)
    dest.writeString(digest)
  }

  final override fun toString() = typeName

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CountryDigest> = ModelParcelCreator2(2)
  }
}
