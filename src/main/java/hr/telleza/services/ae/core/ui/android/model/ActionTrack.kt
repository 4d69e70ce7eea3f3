/*
 * Holds a response action carrying a list of TrackData items and parcels it after the
 * ActionAbstract part as a count followed by each item. validate throws RuntimeException only when
 * data was never assigned, so an empty list passes.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.readParcelable
import parcels.writeParcelable

class ActionTrack : ActionAbstract {

    override fun getTypeName(): String = "ActionTrack"

    lateinit var data: List<TrackData>

    override fun validate() {
        if (!::data.isInitialized) throw RuntimeException("Required response field data of type ActionTrack is missing")
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        val size = parcel.readInt()
        // A negative count leaves data uninitialized, so validate rejects it and writeToParcel
        // would throw on access.
        if (size >= 0) {
            this.data = ArrayList()
            for (i in 0 until size) {
                (this.data as MutableList<TrackData>).add(parcel.readParcelable())
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Writing the list [a, b] stores 2, then a, then b, which matches the read loop in the
        // constructor.
        dest.writeInt(this.data.size)
        for (trackData in this.data) {
            dest.writeParcelable(trackData)
        }
    }

    override fun toString(): String = "ActionTrack"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionTrack> = object : Parcelable.Creator<ActionTrack> {
            override fun createFromParcel(parcel: Parcel): ActionTrack = ActionTrack(parcel)

            override fun newArray(size: Int): Array<ActionTrack?> = arrayOfNulls(size)
        }
    }

}
