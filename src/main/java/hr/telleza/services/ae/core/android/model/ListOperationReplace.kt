/*
 * Describes replacing a list's contents with new elements, parceled as a count followed by each
 * element. The Parcel constructor reads that count and fills listElements through
 * ListHelper.readNext, using the index it returns as the next position.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

class ListOperationReplace : ListOperation {
    /**
     * Return the schema type name.
     * Schema Default value: ListOperationReplace
     */
    override val schemaTypeName: String = "ListOperationReplace"

    /**
     * Gets or sets the list elements.
     */
    lateinit var listElements: List<ListElement>

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Throws if listElements was never set, because it is lateinit and has no null marker.
        dest.writeInt(listElements.size)
        for (listElement in listElements) {
            ParcelHelper.writeParcelable(
                dest,
                listElement
            )
        }
    }

    override fun toString() = "ListOperationReplace"

    constructor() {
    }

    constructor(`in`: Parcel) {
        val listElementsListSize = `in`.readInt()
        // A negative count leaves listElements unset, while zero produces an empty list.
        if (listElementsListSize >= 0) {
            listElements = ArrayList()
            run {
                var i = 0
                while (i < listElementsListSize) {
                    // The cast lets readNext add into the ArrayList created just above.
                    i = ListHelper.readNext(`in`, listElements as MutableList<ListElement>, i, 1)
                }
            }
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<ListOperationReplace?> = ModelParcelCreator(21)
    }
}
