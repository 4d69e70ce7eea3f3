/*
 * Holds a badge's colour as a string and writes it as the only value of its parcel form.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator3

import hr.telleza.android.kommons.stub.DataObject

open class NotificationBadge : DataObject {

    lateinit var color: String

    final override fun toString(): String {
        return "NotificationBadge"
    }

    final override fun describeContents(): Int = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // color is lateinit, so writing before it is set throws
        // UninitializedPropertyAccessException.
        dest.writeString(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationBadge> =
            ModelParcelCreator3(0)
    }
}
