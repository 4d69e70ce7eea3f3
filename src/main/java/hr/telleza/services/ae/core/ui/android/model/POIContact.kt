/*
 * One contact entry of a point of interest: a required type string plus an optional label, phone
 * and email, written to a parcel in that order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator3

import hr.telleza.android.kommons.stub.DataObject

import parcels.ParcelHelper

open class POIContact : DataObject {

    lateinit var type: String
    var label: String? = null
    var phone: String? = null
    var email: String? = null

    final override fun toString(): String {
        return "POIContact"
    }

    final override fun describeContents(): Int = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // type is lateinit and must be set before this call; the three optional strings go through
        // the nullable helper.
        dest.writeString(type)
        ParcelHelper.writeNullableString(label, dest)
        ParcelHelper.writeNullableString(phone, dest)
        ParcelHelper.writeNullableString(email, dest)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<POIContact> =
            ModelParcelCreator3(2)
    }
}
