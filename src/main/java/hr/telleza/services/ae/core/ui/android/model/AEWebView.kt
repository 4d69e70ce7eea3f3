/*
 * Holds a web view element's data: a required file info, an optional url, optional lists of deep
 * link handlers and key-value pairs, and an optional action. It also moves that data across an
 * Android Parcel. writeToParcel writes the superclass part first and then each field in a fixed
 * order. The Parcel constructor reads the fields back in exactly that order, so adding, removing
 * or reordering a field means changing both places together. validate checks only that data was
 * set, because every other field may be null.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.KeyValuePair
import parcels.ParcelHelper

open class AEWebView : AdaptiveElement {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEWebView> = ActionModelCreator(6)
    }

    private val typeName = "AEWebView"
    lateinit var data: hr.telleza.services.ae.core.android.model.FileInfo
    var url: String? = null
    var deepLinkHandlers: List<hr.telleza.services.ae.core.ui.android.model.DeepLinkHandler>? = null
    var keyValuePairs: List<hr.telleza.services.ae.core.android.model.KeyValuePair>? = null
    var action: hr.telleza.services.ae.core.android.model.ActionAbstract? = null

    constructor() : super()

    final override fun validate() {
        // data is lateinit, so its absence can only be tested through isInitialized; reading it
        // while unset would throw instead.
        if(!this::data.isInitialized)
            throw RuntimeException("Required response field data of type AEWebView is missing")
    }

    final override fun getTypeName(): String = typeName

    //region PARCELABLE
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeParcelable(dest, data)
        ParcelHelper.writeNullableString(url, dest)
        // a size of -1 marks a null list
        dest.writeInt(deepLinkHandlers?.size ?: -1)
        // Only the elements follow the count, so an empty list writes a 0 and nothing more, and it
        // reads back as an empty list rather than null.
        deepLinkHandlers?.forEach { handler -> ParcelHelper.writeParcelable(dest, handler) }
        dest.writeInt(keyValuePairs?.size ?: -1)
        keyValuePairs?.forEach { pair -> ParcelHelper.writeParcelable(dest, pair) }
        ParcelHelper.writeNullableParcelable(dest, action)
    }

    constructor(parcel: Parcel) : super(parcel) {
        data = ParcelHelper.requiredParcelable(parcel)
        url = ParcelHelper.nullableString(parcel)
        // A count of -1 leaves deepLinkHandlers null, while a count of 2 creates an ArrayList and
        // reads two required handlers. The mutable cast works because the field has just been
        // given that ArrayList.
        val deepLinkHandlersSize = parcel.readInt()
        if (deepLinkHandlersSize >= 0) {
            deepLinkHandlers = ArrayList()
            for (i in 0 until deepLinkHandlersSize)
                (deepLinkHandlers as MutableList<DeepLinkHandler>).add(ParcelHelper.requiredParcelable(parcel))
        }
        val keyValuePairsSize = parcel.readInt()
        if (keyValuePairsSize >= 0) {
            keyValuePairs = ArrayList()
            for (i in 0 until keyValuePairsSize)
                (keyValuePairs as MutableList<KeyValuePair>).add(ParcelHelper.requiredParcelable(parcel))
        }
        action = ParcelHelper.parcelable(parcel)
    }
    //endregion

    final override fun toString(): String {
        return typeName
    }
}
