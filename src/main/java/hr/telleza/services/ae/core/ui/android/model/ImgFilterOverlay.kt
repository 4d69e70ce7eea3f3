/*
 * Image filter that overlays a required image. position and mode are plain ints that keep their
 * declared defaults unless set, while tint and padding are nullable ints. writeToParcel and the
 * parcel constructor move exactly these five values, in the same order, with no ImgFilter state.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.ImgFilter

import parcels.ParcelHelper

open class ImgFilterOverlay : ImgFilter {
    final override fun getTypeName(): String = kind

    private val kind = "ImgFilterOverlay"

    /**
     * required
     */
    lateinit var image: ImageInfo

    /**
     * optional
     * Default: -1
     */
    var position: Int = -1

    /**
     * optional
     */
    var tint: Int? = null

    /**
     * optional
     * Default: 3
     */
    var mode: Int = 3

    /**
     * optional
     */
    var padding: Int? = null

    /**
     * Create a new instance of this class.
     */
    constructor() {
    }

    /**
     * @see ImgFilter.writeToParcel
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        ParcelHelper.writeParcelable(out, image)
        // position and mode can never be null, so they use raw writeInt. tint and padding go
        // through the optional int helpers, which can represent null. The reader must use the
        // matching plain or optional call for each slot, or every later value shifts.
        out.writeInt(position)
        ParcelHelper.writeOptionalInt(out, tint)
        out.writeInt(mode)
        ParcelHelper.writeOptionalInt(out, padding)
    }

    /**
     * Create a new instance of this class from the given parcel.
     */
    constructor(parcel: Parcel) {
        image = ParcelHelper.readParcelable<ImageInfo>(parcel)
        position = parcel.readInt()
        tint = ParcelHelper.readOptionalInt(parcel)
        mode = parcel.readInt()
        padding = ParcelHelper.readOptionalInt(parcel)
    }

    final override fun toString(): String {
        return "ImgFilterOverlay"
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<ImgFilterOverlay> = ModelParcelCreator2<ImgFilterOverlay>(19)
    }
}
