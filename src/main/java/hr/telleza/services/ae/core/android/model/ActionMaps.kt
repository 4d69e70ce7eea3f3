/*
 * Holds a latitude/longitude pair, an optional extra string and a flag, and carries them through
 * an Android Parcel after the fields ActionAbstract writes. The Parcel constructor reads lat, lon,
 * extra and flag in exactly the order writeToParcel writes them, so the two must change together.
 * validate turns a missing coordinate into a RuntimeException.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.properties.Delegates
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionMaps : ActionAbstract {

    final override val type: String = "ActionMaps"
    /**
     * Delegates.notNull throws IllegalStateException if the value is read before it is set, and
     * validate relies on that.
     */
    var lat: Double by Delegates.notNull()
    var lon: Double by Delegates.notNull()
    var extra: String? = null
    var flag = false

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        lat = parcel.readDouble()
        lon = parcel.readDouble()
        extra = ParcelHelper.readNullableString(parcel)
        flag = ParcelHelper.readBoolean(parcel)
    }

    final override fun validate() {

        try {
         // The read itself is the check: on an unset delegate it throws, and the catch rethrows
         // with the field name.
         lat
        } catch(ex : IllegalStateException) {
            throw RuntimeException("Required response field lat of type ActionMaps is missing")
        }

        try {
         lon
        } catch(ex : IllegalStateException) {
            throw RuntimeException("Required response field lon of type ActionMaps is missing")
        }

    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Reading lat or lon here throws if either was never set, so validate is the place to
        // catch that first.
        dest.writeDouble(lat)
        dest.writeDouble(lon)
        ParcelHelper.writeNullableString(extra, dest)
        ParcelHelper.writeBoolean(dest, flag)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionMaps> = ActionCreatorExtended(11)
    }

    final override fun toString(): String {
        return "ActionMaps"
    }
}
