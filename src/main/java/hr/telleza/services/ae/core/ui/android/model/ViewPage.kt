/*
 * A parcelable page made of a required id, an optional list of key-value items, an optional action
 * and a required content group. writeToParcel writes these in its numbered order. Since id and
 * content are lateinit, writing the page before both are set throws
 * UninitializedPropertyAccessException.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.KeyValuePair
import parcels.ParcelHelper

open class ViewPage : DataObject {

    lateinit var id: String
    var items: List<KeyValuePair>? = null
    var action: ActionAbstract? = null
    lateinit var content: AEGroupAbstract

    final override fun describeContents() = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        //1
        dest.writeString(id)
        //2 (a size of -1 marks a missing list)
        dest.writeInt(items?.size ?: -1)
        // Each item follows the count. For example, a two-item list writes 2 and then both items,
        // an empty list writes 0 and nothing more, and a null list writes -1 alone, so a reader
        // can tell null from empty.
        items?.forEach { ParcelHelper.writeParcelable(dest, it) }
        //3
        ParcelHelper.writeNullableParcelable(dest, action)
        //4
        ParcelHelper.writeParcelable(dest, content)
    }

    final override fun toString(): String = "ViewPage"

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ViewPage> = CameraController<ViewPage>(10)
    }

}
