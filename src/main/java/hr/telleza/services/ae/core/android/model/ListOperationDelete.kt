/*
 * Describes a list operation that removes elements by id, and carries the id list through a Parcel
 * as a count followed by each string. elementIds gives nullable access to the lateinit
 * elementIdList: it reads null until the list is set, and assigning null to it is ignored.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

class ListOperationDelete : ListOperation {
    /** The parser's name for [elementIdList]. */
    var elementIds: List<String>?
        get() = if (this::elementIdList.isInitialized) elementIdList else null
        set(value) { value?.let { elementIdList = it } }
    /**
     * Return the schema type name.
     * Schema Default value: ListOperationDelete
     */
    override val schemaTypeName: String = "ListOperationDelete"

    /**
     * Gets or sets the ids of the list elements to remove.
     */
    lateinit var elementIdList: List<String>

    /**
     * Throws if elementIdList was never set, because it is lateinit.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(elementIdList.size)
        for (elementId in elementIdList) {
            dest.writeString(elementId)
        }
    }

    override fun toString() = "ListOperationDelete"

    constructor() {
    }

    constructor(`in`: Parcel) {
        val elementIdsListSize = `in`.readInt()
        // A negative count leaves elementIdList unset, while zero yields an empty list.
        if (elementIdsListSize >= 0) {
            elementIdList = ArrayList()
            for (i in 0 until elementIdsListSize) {
                (elementIdList as MutableList<String>).add(ParcelHelper.readString(`in`))
            }
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<ListOperationDelete?> = ModelParcelCreator(19)
    }
}
