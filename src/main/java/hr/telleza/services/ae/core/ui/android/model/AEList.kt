package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator
import hr.telleza.services.ae.core.android.model.AEInteractive
import hr.telleza.services.ae.core.android.model.KeyValuePair
import parcels.ParcelHelper

/** Element model: the AEInteractive fields, then its own; its CREATOR is AEModelCreator kind 13. */
open class AEList : AEInteractive {
    /** What the list's elements are fetched with: element id, fetch tag, parameters and target. */
    var elementId: String? = null
    var tag: String? = null
    var parameters: List<KeyValuePair>? = null
    var target: String? = null

    /** Whether the first page is fetched as soon as the list starts. */
    var loadOnStart: Boolean = false

    /** The search bar shown above the list, if any. */
    var searchData: SearchData? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        elementId = ParcelHelper.readNullableString(parcel)
        tag = ParcelHelper.readNullableString(parcel)
        parameters = (0 until parcel.readInt()).map { ParcelHelper.readNullableParcelable(parcel) as KeyValuePair }
        target = ParcelHelper.readNullableString(parcel)
        loadOnStart = ParcelHelper.readBoolean(parcel)
        searchData = ParcelHelper.readNullableParcelable(parcel) as SearchData?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableString(elementId, dest)
        ParcelHelper.writeNullableString(tag, dest)
        dest.writeInt(parameters?.size ?: 0); parameters?.forEach { ParcelHelper.writeNullableParcelable(dest, it) }
        ParcelHelper.writeNullableString(target, dest)
        ParcelHelper.writeBoolean(dest, loadOnStart)
        ParcelHelper.writeNullableParcelable(dest, searchData)
    }

    override fun toString(): String = "AEList"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEList> = AEModelCreator(13)
    }
}
