/*
 * Describes an adaptive element that shows one required image with an integer sort order, and
 * carries it through Android parcels. The Parcel constructor reads the image and then the sort
 * order straight after the superclass fields, mirroring writeToParcel. validate throws when the
 * image was never set.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.ImageInfo
import parcels.ParcelHelper

open class AEImage : AdaptiveElement {

    @JvmField
    val typeName: String = AEImage::class.java.simpleName

    /*required*/ lateinit var image: ImageInfo
    /*optional*/ @JvmField var sortOrder: Int = 0

    final override fun validate() {
        if (!this::image.isInitialized) {
            throw RuntimeException("Required response field image of type AEImage is missing")
        }
    }

    final override fun getActionName(): String {
        return typeName
    }

    final override fun toString(): String {
        return AEImage::class.java.simpleName
    }

    constructor() : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The image is written with writeElement, which has no null form, so it must be set before
        // parceling; reading an unassigned lateinit property throws here.
        ParcelHelper.writeElement(dest, image)
        dest.writeInt(sortOrder)
    }

    constructor(parcel: Parcel) : super(parcel) {
        this.image = ParcelHelper.readElement(parcel) as ImageInfo
        this.sortOrder = parcel.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEImage> = object : Parcelable.Creator<AEImage> {
            override fun createFromParcel(parcel: Parcel): AEImage = AEImage(parcel)

            override fun newArray(size: Int): Array<AEImage?> = arrayOfNulls(size)
        }
    }
}
