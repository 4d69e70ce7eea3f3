/*
 * Top-level point-of-interest payload pairing service groups with per-country data. Each list is
 * written as its size followed by its elements, service groups first.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator3

import hr.telleza.android.kommons.stub.DataObject

import parcels.ParcelHelper

open class POIData : DataObject {

    lateinit var serviceGroups: List<POIServiceGroup>
    lateinit var data: List<POICountryData>

    final override fun toString(): String {
        return "POIData"
    }

    final override fun describeContents(): Int = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both lateinit lists must be assigned before parcelling. Two groups and one country write
        // 2, the two groups, 1, then the country.
        dest.writeInt(serviceGroups.size)
        for (e in serviceGroups) {
            ParcelHelper.writeParcelable(dest, e)
        }
        dest.writeInt(data.size)
        for (e in data) {
            ParcelHelper.writeParcelable(dest, e)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<POIData> =
            ModelParcelCreator3(4)
    }
}
