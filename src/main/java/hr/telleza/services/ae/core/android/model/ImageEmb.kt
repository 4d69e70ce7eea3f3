/*
 * An ImageInfo variant whose image content is held in the data string, and getTypeName returns
 * "ImageEmb". writeToParcel adds data after the shared ImageInfo fields, and the Parcel
 * constructor reads it back after super(parcel).
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

open class ImageEmb : ImageInfo {
    private val embTypeName = "ImageEmb"

    lateinit var data: String

    constructor() : super()

    override fun validate() {
        // The Parcel constructor always assigns data, so this can only fail for an instance built
        // with the no-argument constructor.
        if (!::data.isInitialized) throw RuntimeException("Required response field data of type ImageEmb is missing")
    }

    override fun getTypeName(): String = embTypeName

    override fun toString() = "ImageEmb"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(data)
    }

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<ImageEmb>(3)
    }

    constructor(parcel: Parcel): super(parcel) {
        data = ParcelHelper.readNonNullString(parcel)
    }
}
