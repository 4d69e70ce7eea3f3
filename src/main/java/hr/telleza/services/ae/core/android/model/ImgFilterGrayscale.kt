/*
 * A filter with no parameters: it writes nothing to the parcel and its Parcel constructor reads
 * nothing, so only getTypeName and its CREATOR set it apart.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import lorrirex.ModelParcelCreator

open class ImgFilterGrayscale() : ImgFilter() {
    private val filterTypeName = "ImgFilterGrayscale"

    override fun getTypeName(): String = filterTypeName

    override fun toString() = "ImgFilterGrayscale"

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<ImgFilterGrayscale>(9)
    }


    /**
     * Reads nothing, which matches the empty writeToParcel.
     */
    constructor(parcel: Parcel): this() {
    }
}
