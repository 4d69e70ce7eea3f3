/*
 * Describes a list selector dialog with a required title, a page size that defaults to 10, and
 * optional fetch data, pagination, search data and search key. The Parcel layout puts dialogTitle
 * and fetchData before pageSize, even though pageSize is declared first, and the constructor reads
 * in that layout order. validate requires only dialogTitle.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.ParcelHelper

open class ActionListSelectorDialog : ActionAbstract {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionListSelectorDialog> = ActionModelCreator(13)
    }

    private val ownTypeName = "ActionListSelectorDialog"
    /**
     * The value 10 applies only to objects made with the no-arg constructor. A parceled copy takes
     * the written value, so a sender holding 25 yields 25 on the receiving side.
     */
    var pageSize: Int = 10
    lateinit var dialogTitle: String
    var fetchData: hr.telleza.services.ae.core.android.model.FetchData? = null
    var pagination: hr.telleza.services.ae.core.android.model.LEPagination? = null
    var searchData: hr.telleza.services.ae.core.ui.android.model.SearchData? = null
    var searchKey: String? = null

    constructor() : super()

    final override fun validate() {
        if(!this::dialogTitle.isInitialized)
            throw RuntimeException("Required response field dialogTitle of type ActionListSelectorDialog is missing")
    }

    final override fun getTypeName(): String = ownTypeName

    //region PARCELABLE
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(dialogTitle)
        ParcelHelper.writeNullableParcelable(dest, fetchData)
        // pageSize is a plain Int with no null marker, written and read as a single int between
        // fetchData and pagination.
        dest.writeInt(pageSize)
        ParcelHelper.writeNullableParcelable(dest, pagination)
        ParcelHelper.writeNullableParcelable(dest, searchData)
        ParcelHelper.writeNullableString(searchKey, dest)
    }

    constructor(parcel: Parcel) : super(parcel) {
        dialogTitle = ParcelHelper.requiredString(parcel)
        fetchData = ParcelHelper.parcelable(parcel)
        pageSize = parcel.readInt()
        pagination = ParcelHelper.parcelable(parcel)
        searchData = ParcelHelper.parcelable(parcel)
        searchKey = ParcelHelper.nullableString(parcel)
    }
    //endregion

    final override fun toString(): String {
        return ownTypeName
    }
}
