/*
 * An ImageInfo variant that describes a linear gradient as a list of colour strings plus an
 * integer direction. Both fields start unset, because colors is lateinit and direction uses
 * Delegates.notNull, so validate probes each one and turns a missing value into a
 * RuntimeException. The parcel holds the ImageInfo fields, then a colour count, the colours, and
 * the direction.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import lorrirex.ModelParcelCreator
import kotlin.properties.Delegates
import parcels.ParcelHelper

open class ImageGradientLinear : ImageInfo {
    private val gradientTypeName = "ImageGradientLinear"

    lateinit var colors: MutableList<String>

    /**
     * Reading this before it has been assigned throws IllegalStateException, and validate relies
     * on that.
     */
    var direction by Delegates.notNull<Int>()

    override fun validate() {
        if (!::colors.isInitialized) throw RuntimeException("Required response field colors of type ImageGradientLinear is missing")
        try {
            // The value is read only to trigger that IllegalStateException when direction is
            // unset.
            this.direction
        } catch (ignored: IllegalStateException) {
            throw RuntimeException("Required response field direction of type ImageGradientLinear is missing")
        }
    }

    override fun getTypeName(): String = gradientTypeName

    override fun toString() = "ImageGradientLinear"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags);
        // Accessing colors while it is uninitialised throws, so the count written here is the real
        // size and never -1.
        parcel.writeInt(colors.size)
        colors.forEach {t -> parcel.writeString(t)}
        parcel.writeInt(direction)
    }

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<ImageGradientLinear>(4)
    }

    constructor(parcel: Parcel): super(parcel) {
        val colors_size = parcel.readInt()
        // For example, a count of 2 reads two strings and then the direction int.
        if (colors_size >= 0) {
            colors = mutableListOf<String>()
            repeat(colors_size) {
                colors.add(ParcelHelper.readNonNullString(parcel))
            }
        }
        direction = parcel.readInt()
    }

}
