/*
 * Holds one page of list elements, a flag for whether more exist, extra key/value pairs and the
 * action for handling pagination, and flattens them into a Parcel. writeToParcel emits the
 * elements, the flag, the pairs and then the action in that fixed order, so any reader must
 * consume them in the same order.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

class LEPagination : DataObject {
    /**
     * Gets or sets a list of elements in the list control.
     */
    var elements: List<ListElement>? = null

    /**
     * Gets or sets whether more elements are available.
     */
    var hasMore = false

    /**
     * Gets or sets a list of key/value pairs.
     */
    var keyValuePairs: List<KeyValuePair>? = null

    /**
     * Gets or sets the action for handling pagination.
     */
    var action: ActionAbstract? = null

    constructor(
        elements: List<ListElement>?, hasMore: Boolean, keyValuePairs: List<KeyValuePair>?,
        action: ActionAbstract?
    ) {
        this.elements = elements
        this.hasMore = hasMore
        this.keyValuePairs = keyValuePairs
        this.action = action
    }

    constructor() {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes -1 for a null list and the size otherwise, so a reader can tell null from empty.
        // For example, two elements write 2 followed by both elements, and an empty list writes 0
        // and nothing else.
        dest.writeInt(if (elements == null) -1 else elements!!.size)
        if (elements != null) {
            for (listElement in elements!!) {
                ParcelHelper.writeParcelable(dest, listElement)
            }
        }
        ParcelHelper.writeBoolean(dest, hasMore)
        dest.writeInt(if (keyValuePairs == null) -1 else keyValuePairs!!.size)
        if (keyValuePairs != null) {
            for (keyValuePair in keyValuePairs!!) {
                ParcelHelper.writeParcelable(dest, keyValuePair)
            }
        }
        ParcelHelper.writeNullableParcelable(dest, action)
    }

    override fun toString(): String {
        return "LEPagination"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LEPagination?> = ModelParcelCreator(15)
    }
}
