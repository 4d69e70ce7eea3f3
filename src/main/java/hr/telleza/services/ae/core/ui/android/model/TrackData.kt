/*
 * Serves as the base type for data carrying an optional list of key-value entries. It parcels the
 * list as a count plus elements and rebuilds it in its Parcel constructor. Subclasses such as
 * ScreenTrackData run this writeToParcel and Parcel constructor before their own fields and may
 * override checkValidity.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.KeyValuePair
import parcels.ParcelHelper

open class TrackData : DataObject {
    var entries: MutableList<KeyValuePair>? = null

    constructor()

    open fun checkValidity() {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackData> = ModelParcelCreator3(28)
    }

    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.entries != null) this.entries!!.size else -1)
        if (this.entries != null) {
            for (element in this.entries!!) {
                ParcelHelper.writeParcelable(dest, element)
            }
        }
    }

    constructor(parcel: Parcel) : this() {
        // A count of -1 leaves entries null, while 0 gives an empty list. ListHelper.readNext
        // returns the next index, and the loop runs until that index reaches the count.
        val elementsSize = parcel.readInt()
        if (elementsSize >= 0) {
            this.entries = java.util.ArrayList()
            var i = 0
            while (i < elementsSize) {
                i = ListHelper.readNext(parcel, this.entries!!, i, 1)
            }
        }

    }

    override fun toString(): String {
        return "TrackData"
    }

}
