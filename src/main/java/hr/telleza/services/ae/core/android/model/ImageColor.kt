/*
 * An ImageInfo variant that carries a colour as a hex string, and getTypeName returns "ImageColor"
 * so callers can tell the variants apart. hexValue is written after the shared ImageInfo fields
 * and read back in that order.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

open class ImageColor : ImageInfo {
    private val colorTypeName = "ImageColor"

    lateinit var hexValue: String

    constructor() : super()

    override fun validate() {
        // Checks only hexValue and does not call ImageInfo.validate, which is empty there.
        if (!::hexValue.isInitialized) throw RuntimeException("Required response field hexValue of type ImageColor is missing")
    }

    override fun getTypeName(): String = colorTypeName

    override fun toString() = "ImageColor"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(hexValue)
    }

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<ImageColor>(2)
    }

    constructor(parcel: Parcel): super(parcel) {
        hexValue = ParcelHelper.readNonNullString(parcel)
    }

}
