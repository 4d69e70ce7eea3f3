/*
 * Describes an action that starts dialling a required phone string, parcelled after the superclass
 * fields. validate throws when phone was never set.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

/**
 * Action used to initiate dialling of a phone number.
 *
 */
open class ActionInitiatePhone : ActionAbstract {

    override final val type: String = "ActionInitiatePhone"

    lateinit var phone: String

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        // This is the only read after the superclass fields, matching the single writeString in
        // writeToParcel.
        phone = ParcelHelper.readRequiredString(parcel)
    }

    override final fun validate() {
        // isInitialized checks the lateinit field without reading it, so an unset phone produces
        // this message.
        if (!this::phone.isInitialized) throw RuntimeException("Required response field phone of type ActionInitiatePhone is missing")
    }

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(phone)
    }

    override final fun toString(): String = "ActionInitiatePhone"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionInitiatePhone> = ActionCreatorExtended(7)

    }

}
