/*
 * An ImageInfo variant named by a resource string, and getTypeName returns "ImageRes". name is
 * written after the shared ImageInfo fields, and the Parcel constructor reads it back after
 * super(parcel).
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

open class ImageRes : ImageInfo {
    private val resTypeName = "ImageRes"

    lateinit var name: String

    constructor() : super()

    override fun validate() {
        // The Parcel constructor always assigns name, so this can only fail for an instance built
        // with the no-argument constructor.
        if (!::name.isInitialized) throw RuntimeException("Required response field name of type ImageRes is missing")
    }

    override fun getTypeName(): String = resTypeName

    override fun toString() = "ImageRes"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(name)
    }

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<ImageRes>(6)
    }

    constructor(parcel: Parcel): super(parcel) {
        name = ParcelHelper.readNonNullString(parcel)
    }
}
