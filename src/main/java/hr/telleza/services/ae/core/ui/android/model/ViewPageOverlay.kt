/*
 * An overlay description made of styled text, a background colour string and an icon. All three
 * are required and are parcelled in that order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper

open class ViewPageOverlay : DataObject {

    lateinit var text: StyledString
    lateinit var backgroundColor: String
    /**
     * All three fields are lateinit and no validate is declared here, so writeToParcel throws
     * UninitializedPropertyAccessException if any of them is unset.
     */
    lateinit var icon: ImageInfo

    final override fun describeContents() = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        //1
        ParcelHelper.writeParcelable(dest, text)
        //2
        dest.writeString(backgroundColor)
        //3
        ParcelHelper.writeParcelable(dest, icon)
    }

    final override fun toString(): String = "ViewPageOverlay"

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ViewPageOverlay> = CameraController<ViewPageOverlay>(11)
    }

}
