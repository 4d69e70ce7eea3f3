/*
 * Icon selector entry with a required id, label and icon plus an optional badge and action,
 * flattened into a Parcel for Android. describeContents returns 0, meaning the parcel carries no
 * file descriptors.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString

import parcels.ParcelHelper

open class IconSelectorItem : DataObject {
    constructor() {
    }

    /**
     * required
     */
    lateinit var id: String

    /**
     * required
     */
    lateinit var label: StyledString

    /**
     * required
     */
    lateinit var icon: ImageInfo

    /**
     * optional
     */
    var badge: ImageInfo? = null

    /**
     * optional
     */
    var action: ActionAbstract? = null

    final override fun describeContents(): Int {
        return 0
    }

    /**
     * The three required fields are written first with the plain writers and the two nullable ones
     * last with the optional writer. An unset lateinit id, label or icon throws
     * UninitializedPropertyAccessException here.
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        ParcelHelper.writeParcelable(out, label)
        ParcelHelper.writeParcelable(out, icon)
        ParcelHelper.writeOptionalParcelable(out, badge)
        ParcelHelper.writeOptionalParcelable(out, action)
    }

    final override fun toString(): String {
        return "IconSelectorItem"
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<IconSelectorItem> = ModelParcelCreator2<IconSelectorItem>(17)
    }
}
