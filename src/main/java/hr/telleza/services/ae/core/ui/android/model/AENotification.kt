/*
 * Round-trips a notification through a Parcel: writeToParcel writes the parent's fields and then
 * the action, and the parcel constructor reads them back in that order, so both sides must change
 * together.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import parcels.ParcelHelper

/** A notification: the AdaptiveElement fields and the action a tap on it runs; its CREATOR is AEModelCreator kind 14. */
open class AENotification : AdaptiveElement {
    constructor() : super()

    /**
     * May be null; the nullable ParcelHelper calls on both sides carry that null across.
     */
    var action: ActionAbstract? = null

    constructor(parcel: Parcel) : super(parcel) {
        action = ParcelHelper.readNullableParcelable<ActionAbstract>(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableParcelable(dest, action)
    }

    override fun toString(): String = "AENotification"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AENotification> = AEModelCreator(14)
    }
}
