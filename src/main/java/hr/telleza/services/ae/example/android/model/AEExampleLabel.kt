/*
 * A Parcelable adaptive element holding a styled label text, a sort index, an optional extra value
 * and an optional line limit. The parcel constructor reads its fields in exactly the order
 * writeToParcel writes them, each after the superclass part, so a change to one must be mirrored
 * in the other. Both getActionName and toString return the fixed type name.
 */
package hr.telleza.services.ae.example.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.ParcelCreator
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper

class AEExampleLabel : AdaptiveElement {
    var maxLines: Int? = null

    private val typeName: String = "AEExampleLabel"

    lateinit var text: StyledString

    /**
     * It stays -1 until an index is assigned or read from a parcel.
     */
    var sortIndex: Int = -1

    var extra: Int? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        text = ParcelHelper.readParcelable(parcel) as StyledString
        sortIndex = parcel.readInt()
        extra = ParcelHelper.readNullableInt(parcel)
        maxLines = ParcelHelper.readNullableInt(parcel)
    }

    override fun validate() {
        // text is lateinit, so it has no value until it is assigned or read from a parcel. Calling
        // writeToParcel on such an instance would also throw.
        if (!::text.isInitialized) {
            throw RuntimeException("Required response field text of type AEExampleLabel is missing")
        }
    }

    override fun getActionName(): String {
        return typeName
    }

    override fun toString(): String {
        return typeName
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        ParcelHelper.writeParcelable(dest, text)
        dest.writeInt(sortIndex)
        ParcelHelper.writeNullableInt(dest, extra)
        ParcelHelper.writeNullableInt(dest, maxLines)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AEExampleLabel> = ParcelCreator(13)

    }
}
