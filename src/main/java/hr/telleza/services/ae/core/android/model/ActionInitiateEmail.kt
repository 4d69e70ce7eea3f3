/*
 * Describes an action that starts composing an email to a required address, with an optional
 * subject and body. They are parcelled after the superclass fields as email, subject, body, and
 * validate throws when email was never set.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

/**
 * Action used to initiate email creation with some properties.
 *
 */
open class ActionInitiateEmail : ActionAbstract {

    override final val type: String = "ActionInitiateEmail"

    lateinit var email: String

    var subject: String? = null

    var body: String? = null

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        email = ParcelHelper.readRequiredString(parcel)
        // subject and body are read in the same order writeToParcel writes them, and either may be
        // null.
        subject = ParcelHelper.readNullableString(parcel)
        body = ParcelHelper.readNullableString(parcel)
    }

    override final fun validate() {
        // Only email is checked, because subject and body are nullable and have no required value.
        if (!this::email.isInitialized) throw RuntimeException("Required response field email of type ActionInitiateEmail is missing")
    }

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(email)
        ParcelHelper.writeNullableString(subject, dest)
	ParcelHelper.writeNullableString(body, dest)
    }

    override final fun toString(): String = "ActionInitiateEmail"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionInitiateEmail> = ActionCreatorExtended(6)

    }

}
