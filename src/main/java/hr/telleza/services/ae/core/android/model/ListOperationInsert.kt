/*
 * Describes inserting list elements at a position, with an optional name. It writes the name, the
 * position, the element count and then each element to a Parcel in that order. The Parcel
 * constructor reads the same sequence and fills listElements through ListHelper.readNext.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

class ListOperationInsert : ListOperation {
    /**
     * Return the schema type name.
     * Schema Default value: ListOperationInsert
     */
    override val schemaTypeName: String = "ListOperationInsert"

    /**
     * Gets or sets the name.
     */
    var name: String? = null

    /**
     * Gets or sets the insert position; 1 by default.
     */
    var position = 1

    /**
     * Gets or sets the elements to insert.
     */
    lateinit var listElements: List<ListElement>

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeNullableString(
            name,
            dest
        )
        dest.writeInt(position)
        // Throws if listElements was never set, and no -1 marker is written for a missing list as
        // LEPagination does.
        dest.writeInt(listElements.size)
        for (listElement in listElements) {
            ParcelHelper.writeParcelable(
                dest,
                listElement
            )
        }
    }

    override fun toString() = "ListOperationInsert"

    constructor() {
    }

    constructor(`in`: Parcel) {
        name = ParcelHelper.readNullableString(`in`)
        position = `in`.readInt()
        val listElementsListSize = `in`.readInt()
        // A negative count leaves listElements unset, while zero gives an empty list.
        if (listElementsListSize >= 0) {
            listElements = ArrayList()
            run {
                var i = 0
                while (i < listElementsListSize) {
                    // readNext returns the next index, so the loop advances by whatever it reports
                    // rather than by a fixed step.
                    i = ListHelper.readNext(`in`, listElements as MutableList<ListElement>, i, 1)
                }
            }
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<ListOperationInsert?> = ModelParcelCreator(20)
    }
}
