/*
 * Group holding a required list of tab holders and an optional selected tab name. writeToParcel
 * writes the tab count, each tab, then the selected tab, and the parcel constructor reads them
 * back in that order. The selected tab is therefore only reached after every tab has been
 * consumed. validate reports tabs that were never set.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import lorrirex.UiParcelCreator
import parcels.ParcelHelper

open class AEGroupTabs : AEGroupAbstract {
    private val typeName13 = AEGroupTabs::class.java.simpleName

    final override fun getTypeName(): String = typeName13

    lateinit var tabs: List<TabHolder>
    var selectedTab: String? = null

    final override fun validate() {
        super.validate()

        if (!this::tabs.isInitialized)
            throw RuntimeException("Required response field tabs of type AEGroupTabs is missing")
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        // tabs has no null form here, so the count this class writes is never negative; for two
        // tabs the parcel gets 2 and then both entries.
        dest.writeInt(tabs.size)
        tabs.forEach { e->
            ParcelHelper.writeParcelable(dest, e)
        }

        ParcelHelper.writeNullableString(selectedTab, dest)
    }

    final override fun toString() = typeName13

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupTabs> = UiParcelCreator<AEGroupTabs>(
            21
        )
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        with( parcel.readInt()) {
            if(this >= 0) {
                tabs = ListHelper.newList<TabHolder>("<set-?>")
                var i = 0
                // each call reads one element into the list and returns the next index
                while (i < this@with)
                    i = ListHelper.readNext(parcel, tabs as MutableList<TabHolder>, i, 1)
            }
        }

        selectedTab = ParcelHelper.readNullableString(parcel)

    }
}
