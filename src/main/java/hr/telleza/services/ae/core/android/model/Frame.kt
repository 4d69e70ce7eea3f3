/*
 * Holds four integer edge values and writes them to a Parcel in the order left, top, right,
 * bottom.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ModelParcelCreator

open class Frame(

    var left: Int = 0,

    var top: Int = 0,

    var right: Int = 0,

    var bottom: Int = 0

) : DataObject {

    override fun toString() = "Frame"

    override fun describeContents() = 0

    /**
     * The parcel carries no field tags, so reading code must take the four ints in exactly this
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(left)
        parcel.writeInt(top)
        parcel.writeInt(right)
        parcel.writeInt(bottom)
    }

    companion object {
        @JvmField val CREATOR = ModelParcelCreator<Frame>(0)
    }

}
