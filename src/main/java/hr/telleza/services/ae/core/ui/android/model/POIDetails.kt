/*
 * Extends a POIItem with optional detail: key-value pairs, working hours, contacts and notes. The
 * POIItem fields come first in the parcel. These four follow in a fixed order shared by
 * writeToParcel and the Parcel constructor.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import lists.ListHelper

import app.parcel.ModelParcelCreator3

import hr.telleza.services.ae.core.android.model.KeyValuePair

import parcels.ParcelHelper

open class POIDetails : POIItem {

    var keyValuePairs: List<KeyValuePair>? = null
    var workingHours: POIWorkingHours? = null
    var contacts: List<POIContact>? = null
    var notes: String? = null

    constructor() : super()

    final override fun validate() {
        super.validate()
    }

    final override fun toString(): String {
        return "POIDetails"
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Each optional list is written as its size, or -1 when null, so null and empty come back
        // from the round trip as different values.
        if (keyValuePairs != null) {
            dest.writeInt(keyValuePairs!!.size)
            for (e in keyValuePairs!!) {
                ParcelHelper.writeParcelable(dest, e)
            }
        } else {
            dest.writeInt(-1)
        }
        ParcelHelper.writeNullableParcelable(dest, workingHours)
        if (contacts != null) {
            dest.writeInt(contacts!!.size)
            for (e in contacts!!) {
                ParcelHelper.writeParcelable(dest, e)
            }
        } else {
            dest.writeInt(-1)
        }
        ParcelHelper.writeNullableString(notes, dest)
    }

    constructor(parcel: Parcel) : super(parcel) {
        val keyValuePairs_size: Int = parcel.readInt()
        // Only a non-negative count creates the list; -1 leaves keyValuePairs null. readNext
        // returns the next index, so the loop runs until that index equals the count.
        if (keyValuePairs_size >= 0) {
            this.keyValuePairs = ArrayList<KeyValuePair>()
            var i = 0
            while (i < keyValuePairs_size) {
                i = ListHelper.readNext(parcel, this.keyValuePairs as MutableList<KeyValuePair>, i, 1)
            }
        }
        workingHours = ParcelHelper.readNullableParcelable<POIWorkingHours>(parcel)
        val contacts_size: Int = parcel.readInt()
        // contacts follows the same rule and is read after workingHours, matching the write order.
        if (contacts_size >= 0) {
            this.contacts = ArrayList<POIContact>()
            var i = 0
            while (i < contacts_size) {
                i = ListHelper.readNext(parcel, this.contacts as MutableList<POIContact>, i, 1)
            }
        }
        notes = ParcelHelper.readNullableString(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<POIDetails> =
            ModelParcelCreator3(5)
    }
}
