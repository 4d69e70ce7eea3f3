/*
 * Describes an SMS action whose phone and message are both optional, so validate accepts every
 * instance. Both are parcelled after the superclass fields as nullable strings, phone first.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

/**
 * Action used to initiate sending sms.
 *
 */
open class ActionInitiateSMS : ActionAbstract {

    override final val type: String = "ActionInitiateSMS"

    var phone: String? = null
    var message: String? = null

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        // Each nullable read must match a writeNullableString in writeToParcel at the same
        // position: phone, then message.
        phone = ParcelHelper.readNullableString(parcel)
        message = ParcelHelper.readNullableString(parcel)
    }

    override final fun validate() {}

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableString(phone, dest)
	ParcelHelper.writeNullableString(message, dest)
    }

    override final fun toString(): String = "ActionInitiateSMS"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionInitiateSMS> = ActionCreatorExtended(8)

    }

}
