/*
 * Base of the image variants. It holds an optional list of ImgFilter objects and an optional
 * label, and these are written first in every subclass's parcel. Subclasses override validate and
 * getTypeName, call super.writeToParcel before writing their own fields, and run this Parcel
 * constructor first, which keeps the stream aligned.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

open class ImageInfo() : DataObject {
    private val typeName = "ImageInfo"

    var imgFilters: MutableList<ImgFilter>? = null

    var label: String? = null

    open fun validate() {}

    /**
     * Each subclass overrides this to return its own name string, kept in a private field.
     */
    open fun getTypeName(): String = typeName

    override fun toString() = "ImageInfo"

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // -1 marks a null list
        parcel.writeInt(imgFilters?.size ?: -1)
        imgFilters?.forEach {t -> ParcelHelper.writeParcelable(parcel, t)}
        ParcelHelper.writeNullableString(label, parcel)
    }

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<ImageInfo>(5)
    }

    constructor(parcel: Parcel): this() {
        val imgFilters_size = parcel.readInt()
        // A count of -1 restores null, and any other count reads that many filters; for example, 2
        // reads two parcelables and then the label.
        if (imgFilters_size >= 0) {
            imgFilters = mutableListOf()
            repeat(imgFilters_size) {
                // The !! makes a null entry throw rather than be stored in the list.
                imgFilters!!.add(parcel.readParcelable<ImgFilter>(ImgFilter::class.java.classLoader)!!)
            }
        }
        label = ParcelHelper.readNullableString(parcel)
    }
}
