/*
 * Base filter type with no data: writeToParcel writes nothing, and getTypeName returns
 * "ImgFilter", which each subclass replaces with its own name.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ModelParcelCreator

open class ImgFilter() : DataObject {
    private val typeName = "ImgFilter"

    open fun getTypeName(): String = typeName

    override fun describeContents() = 0

    override fun toString() = "ImgFilter"

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<ImgFilter>(8)
    }

}
