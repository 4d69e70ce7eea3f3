/*
 * Holds a title, an optional subtitle and a list of KeyStyledStringPair day entries, and writes
 * them to a Parcel in that order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper

/**
 * POI working hours
 */
open class POIWorkingHours : DataObject {
    /**
     * Title of the working hours component
     */
    lateinit var title: String
    /**
     * Written with writeNullableString, so it may be null, unlike title.
     */
    var subtitle: String? = null
    lateinit var days: List<KeyStyledStringPair>

    @JvmOverloads
    constructor() {
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        ParcelHelper.writeNullableString(this.subtitle, dest)
        // The day count comes before the entries so a reader knows how many to read. days must be
        // set, or reading its size throws.
        dest.writeInt(this.days.size)
        for (element in this.days) {
            ParcelHelper.writeParcelable(dest, element)
        }
    }

    final override fun toString(): String {
        return "POIWorkingHours"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<POIWorkingHours> = ModelParcelCreator3(9)
    }
}
