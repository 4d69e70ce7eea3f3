/*
 * Models an interactive value with a required list of icon selector items, an optional action and
 * a selected flag, and carries it across Android parcels. writeToParcel writes the superclass
 * fields, then the item count and each item, then the nullable action and the flag. The Parcel
 * constructor reads them back in that same order, so the two must change together. validate runs
 * the inherited checks and then throws if items was never assigned.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import parcels.ParcelHelper

open class AEIconSelector : AEInteractiveValue {

    @JvmField
    val typeName13: String = AEIconSelector::class.java.simpleName

    /*required*/ lateinit var items: List<IconSelectorItem>

    /*optional*/ @JvmField var action: ActionAbstract? = null
    /*optional*/ @JvmField var selected: Boolean = false

    final override fun validate() {
        super.validate()
        if (!this::items.isInitialized) {
            throw RuntimeException("Required response field items of type AEIconSelector is missing")
        }
    }

    final override fun getActionName(): String {
        return typeName13
    }

    final override fun toString(): String {
        return AEIconSelector::class.java.simpleName
    }

    constructor() : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(items.size)
        for (item in items) {
            ParcelHelper.writeElement(dest, item)
        }
        ParcelHelper.writeNullableElement(dest, action)
        ParcelHelper.writeBoolean(dest, selected)
    }

    constructor(parcel: Parcel) : super(parcel) {
        val count = parcel.readInt()
        // a negative count leaves the list unset
        if (count >= 0) {
            items = ArrayList()
            for (i in 0 until count) {
                (items as MutableList<IconSelectorItem>).add(ParcelHelper.readElement(parcel) as IconSelectorItem)
            }
        }
        this.action = ParcelHelper.readNullableElement(parcel) as ActionAbstract?
        this.selected = ParcelHelper.readBoolean(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEIconSelector> = object : Parcelable.Creator<AEIconSelector> {
            override fun createFromParcel(parcel: Parcel): AEIconSelector = AEIconSelector(parcel)

            override fun newArray(size: Int): Array<AEIconSelector?> = arrayOfNulls(size)
        }
    }
}
