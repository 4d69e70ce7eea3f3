/*
 * A filter with one optional radius, stored through ParcelHelper's nullable int helpers so that a
 * null radius survives a write and a read.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

open class ImgFilterRounded() : ImgFilter() {
    private val filterTypeName = "ImgFilterRounded"

    /**
     * Null means no radius was given, and this class assigns no default.
     */
    var radius: Int? = null

    override fun getTypeName(): String = filterTypeName

    override fun toString() = "ImgFilterRounded"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelHelper.writeNullableInt(parcel, radius)
    }

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<ImgFilterRounded>(12)
    }


    constructor(parcel: Parcel): this() {
        radius = ParcelHelper.readNullableInt(parcel)
    }
}
