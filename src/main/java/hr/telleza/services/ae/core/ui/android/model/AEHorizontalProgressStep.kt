/*
 * Single step of a horizontal progress stepper, holding a required icon and a color string.
 * writeToParcel writes the icon and then the color with no parent data before them, and
 * describeContents reports 0.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ImageInfo
import lorrirex.UiParcelCreator
import parcels.ParcelHelper

open class AEHorizontalProgressStep : DataObject {
    final override fun describeContents() = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeParcelable(dest, icon)

        dest.writeString(color)
    }

    final override fun toString() = "AEHorizontalProgressStep"

    /**
     * Both fields are lateinit and read directly by writeToParcel, so they must be set before
     * writing.
     */
    lateinit var icon: ImageInfo

    lateinit var color: String

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEHorizontalProgressStep> =
            UiParcelCreator<AEHorizontalProgressStep>(
                23
            )
    }
}
