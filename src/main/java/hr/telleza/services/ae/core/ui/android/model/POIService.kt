/*
 * Holds a service id and name and writes them to a Parcel, id first and then name. Both are
 * lateinit, so writeToParcel throws if either is unset.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject

/**
 * POI service.
 */
open class POIService : DataObject {
    /**
     * Service id
     */
    lateinit var id: String
    /**
     * Service name
     */
    lateinit var name: String

    @JvmOverloads
    constructor() {
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
    }

    final override fun toString(): String {
        return "POIService"
    }

    companion object {
        /**
         * Exposed as a static field so Parcelable can find it.
         */
        @JvmField val CREATOR: Parcelable.Creator<POIService> = ModelParcelCreator3(7)
    }
}
