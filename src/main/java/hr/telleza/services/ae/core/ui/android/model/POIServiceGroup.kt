/*
 * Groups named POIService entries and writes them to a Parcel as the name, then the list size,
 * then each service through writeParcelable. A reader must consume the count before the elements,
 * and both fields must be set before writing.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper

/**
 * Group of POI services
 */
open class POIServiceGroup : DataObject {
    /**
     * Group name
     */
    lateinit var name: String
    /**
     * List of services in the group
     */
    lateinit var services: List<POIService>

    @JvmOverloads
    constructor() {
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        // An empty list writes count 0 and no elements.
        dest.writeInt(this.services.size)
        for (element in this.services) {
            ParcelHelper.writeParcelable(dest, element)
        }
    }

    final override fun toString(): String {
        return "POIServiceGroup"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<POIServiceGroup> = ModelParcelCreator3(8)
    }
}
