/*
 * An ImageInfo variant loaded from url. It also carries a cached flag, an optional fallback
 * ImageInfo, optional header pairs, and a defaultEnabled flag that starts as true. After the
 * shared ImageInfo fields, the parcel holds url, cached, fallbackImage, the header count and
 * headers, then defaultEnabled, and the Parcel constructor reads them in exactly that sequence.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

open class ImageURL : ImageInfo {
    private val urlTypeName = "ImageURL"

    lateinit var url: String

    var cached: Boolean = false

    /**
     * Typed as ImageInfo, so any image variant, including another ImageURL, can be nested here and
     * is written and read through ParcelHelper's nullable parcelable helpers.
     */
    var fallbackImage: ImageInfo? = null

    var headers: MutableList<KeyValuePair>? = null

    var defaultEnabled: Boolean = true

    constructor() : super()

    override fun validate() {
        // Only url is required, because the other fields either have defaults or may be null.
        if (!::url.isInitialized) throw RuntimeException("Required response field url of type ImageURL is missing")
    }

    override fun getTypeName(): String = urlTypeName

    override fun toString() = "ImageURL"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(url)
        ParcelHelper.writeBoolean(parcel, cached)
        ParcelHelper.writeNullableParcelable(parcel, fallbackImage)
        // -1 marks a null list
        parcel.writeInt(headers?.size ?: -1)
        headers?.forEach {t -> ParcelHelper.writeParcelable(parcel, t)}
        ParcelHelper.writeBoolean(parcel, defaultEnabled)
    }

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<ImageURL>(7)
    }

    constructor(parcel: Parcel): super(parcel) {
        url = ParcelHelper.readNonNullString(parcel)
        cached = ParcelHelper.readBoolean(parcel)
        fallbackImage = ParcelHelper.readNullableParcelable<ImageInfo>(parcel)
        val headers_size = parcel.readInt()
        // For example, a count of 0 gives an empty headers list, while -1 keeps it null.
        if (headers_size >= 0) {
            headers = mutableListOf()
            repeat(headers_size) {
                headers!!.add(parcel.readParcelable<KeyValuePair>(KeyValuePair::class.java.classLoader)!!)
            }
        }
        defaultEnabled = ParcelHelper.readBoolean(parcel)
    }
}
