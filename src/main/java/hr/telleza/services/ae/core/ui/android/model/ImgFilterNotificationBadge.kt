/*
 * Image filter that wraps one required NotificationBadge and moves it through a Parcel. Its parcel
 * form is just the badge: writeToParcel writes it with the plain parcelable writer and the parcel
 * constructor reads it with the matching reader, neither touching ImgFilter state.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

import hr.telleza.services.ae.core.android.model.ImgFilter

import parcels.ParcelHelper

open class ImgFilterNotificationBadge : ImgFilter {
    final override fun getTypeName(): String = kind

    private val kind = "ImgFilterNotificationBadge"

    /**
     * required
     */
    lateinit var badge: NotificationBadge

    /**
     * Create a new instance of this class.
     */
    constructor() {
    }

    /**
     * @see ImgFilter.writeToParcel
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        // Throws UninitializedPropertyAccessException if badge was never assigned.
        ParcelHelper.writeParcelable(out, badge)
    }

    /**
     * Create a new instance of this class from the given parcel.
     */
    constructor(parcel: Parcel) {
        badge = ParcelHelper.readParcelable<NotificationBadge>(parcel)
    }

    final override fun toString(): String {
        return "ImgFilterNotificationBadge"
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<ImgFilterNotificationBadge> = ModelParcelCreator2<ImgFilterNotificationBadge>(18)
    }
}
