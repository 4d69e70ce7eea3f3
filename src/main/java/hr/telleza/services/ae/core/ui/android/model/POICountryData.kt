/*
 * Groups a country's digest with its list of points of interest and parcels both. The digest goes
 * first, then the list as a count followed by each item.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator3

import hr.telleza.android.kommons.stub.DataObject

import parcels.ParcelHelper

open class POICountryData : DataObject {

    lateinit var countryDigest: CountryDigest
    lateinit var pois: List<POIItem>

    final override fun toString(): String {
        return "POICountryData"
    }

    final override fun describeContents(): Int = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeParcelable(dest, countryDigest)
        // pois has no null marker, so the list must be set; an empty one is written as the count
        // 0.
        dest.writeInt(pois.size)
        for (e in pois) {
            ParcelHelper.writeParcelable(dest, e)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<POICountryData> =
            ModelParcelCreator3(3)
    }
}
