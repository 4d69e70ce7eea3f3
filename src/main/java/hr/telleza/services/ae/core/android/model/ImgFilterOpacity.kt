/*
 * A filter that carries one integer opacity, written as a single int and read back by the Parcel
 * constructor.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import lorrirex.ModelParcelCreator
import kotlin.properties.Delegates

open class ImgFilterOpacity() : ImgFilter() {
    private val filterTypeName = "ImgFilterOpacity"

    /**
     * Stays unset until assigned, and writing an instance before opacity is set throws
     * IllegalStateException from the notNull delegate.
     */
    var opacity by Delegates.notNull<Int>()

    override fun getTypeName(): String = filterTypeName

    override fun toString() = "ImgFilterOpacity"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(opacity)
    }

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<ImgFilterOpacity>(10)
    }


    constructor(parcel: Parcel): this() {
        opacity = parcel.readInt()
    }
}
