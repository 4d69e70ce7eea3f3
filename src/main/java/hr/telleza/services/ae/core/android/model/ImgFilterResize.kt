/*
 * A filter with optional width, height and mode integers, any of which may be null. writeToParcel
 * writes all three with ParcelHelper's nullable int writer in the order width, height, mode, and
 * the Parcel constructor reads them with the matching nullable reader in that same order.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

open class ImgFilterResize() : ImgFilter() {
    private val filterTypeName = "ImgFilterResize"

    var width: Int? = null

    var height: Int? = null

    /**
     * Kept as a raw Int, and this class gives its values no meaning.
     */
    var mode: Int? = null

    override fun getTypeName(): String = filterTypeName

    override fun toString() = "ImgFilterResize"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelHelper.writeNullableInt(parcel, width)
        ParcelHelper.writeNullableInt(parcel, height)
        ParcelHelper.writeNullableInt(parcel, mode)
    }

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<ImgFilterResize>(11)
    }


    constructor(parcel: Parcel): this() {
        width = ParcelHelper.readNullableInt(parcel)
        height = ParcelHelper.readNullableInt(parcel)
        mode = ParcelHelper.readNullableInt(parcel)
    }
}
