/*
 * A filter that carries a required colour string, written with writeString and read back with
 * ParcelHelper.readNonNullString.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

open class ImgFilterTinted() : ImgFilter() {
    private val filterTypeName = "ImgFilterTinted"

    /**
     * There is no validate method here, so writing an instance before color is set throws when the
     * property is accessed.
     */
    lateinit var color: String

    override fun getTypeName(): String = filterTypeName

    override fun toString() = "ImgFilterTinted"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
    }

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<ImgFilterTinted>(13)
    }


    constructor(parcel: Parcel): this() {
        color = ParcelHelper.readNonNullString(parcel)
    }
}
