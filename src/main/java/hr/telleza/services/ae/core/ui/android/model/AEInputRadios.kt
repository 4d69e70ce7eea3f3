/*
 * Models a radio-button input with a required list of radio items, and carries it across Android
 * parcels. After the AEInput fields, writeToParcel writes the item count and then each item in
 * list order. The Parcel constructor rebuilds the list in that order, and validate throws if items
 * was never assigned.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.ParcelHelper

open class AEInputRadios : AEInput {

    @JvmField
    val typeName22: String = AEInputRadios::class.java.simpleName

    /*required*/ lateinit var items: List<RadioItem>

    final override fun validate() {
        super.validate()
        if (!this::items.isInitialized) {
            throw RuntimeException("Required response field items of type AEInputRadios is missing")
        }
    }

    final override fun getActionName(): String {
        return typeName22
    }

    final override fun toString(): String {
        return AEInputRadios::class.java.simpleName
    }

    constructor() : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Accessing an unassigned items list throws here, so items must be assigned before
        // parceling; an empty list writes only a count of 0.
        dest.writeInt(items.size)
        for (item in items) {
            ParcelHelper.writeElement(dest, item)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        val count = parcel.readInt()
        // a negative count leaves the list unset
        if (count >= 0) {
            // Items are appended in parcel order, so the rebuilt list keeps the order the writer
            // used.
            items = ArrayList()
            for (i in 0 until count) {
                (items as MutableList<RadioItem>).add(ParcelHelper.readElement(parcel) as RadioItem)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInputRadios> = object : Parcelable.Creator<AEInputRadios> {
            override fun createFromParcel(parcel: Parcel): AEInputRadios = AEInputRadios(parcel)

            override fun newArray(size: Int): Array<AEInputRadios?> = arrayOfNulls(size)
        }
    }
}
