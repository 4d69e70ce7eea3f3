/*
 * Describes an action that carries two required keys, an identifier type and a required follow-up
 * select action, and parcels them field by field after the superclass part. validate reports the
 * first required field still unset, checking nameKey, then identifierKey, then selectAction. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.ParcelHelper

open class ActionContactSelector : ActionAbstract {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionContactSelector> = ActionModelCreator(7)
    }

    private val ownTypeName = "ActionContactSelector"
    lateinit var nameKey: String
    lateinit var identifierKey: String
    /**
     * The default holds only for objects built with the no-arg constructor. The Parcel constructor
     * overwrites it with whatever was written, including null.
     */
    var identifierType: String? = "contactIdentifierType/phoneNumber"
    lateinit var selectAction: hr.telleza.services.ae.core.android.model.ActionAbstract

    constructor() : super()

    final override fun validate() {
        if(!this::nameKey.isInitialized)
            throw RuntimeException("Required response field nameKey of type ActionContactSelector is missing")
        if(!this::identifierKey.isInitialized)
            throw RuntimeException("Required response field identifierKey of type ActionContactSelector is missing")
        if(!this::selectAction.isInitialized)
            throw RuntimeException("Required response field selectAction of type ActionContactSelector is missing")
    }

    final override fun getTypeName(): String = ownTypeName

    //region PARCELABLE
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(nameKey)
        dest.writeString(identifierKey)
        dest.writeString(identifierType)
        ParcelHelper.writeParcelable(dest, selectAction)
    }

    constructor(parcel: Parcel) : super(parcel) {
        nameKey = ParcelHelper.requiredString(parcel)
        identifierKey = ParcelHelper.requiredString(parcel)
        // Plain readString mirrors the plain writeString above, so a null identifierType survives
        // the round trip.
        identifierType = parcel.readString()
        selectAction = ParcelHelper.requiredParcelable(parcel)
    }
    //endregion

    final override fun toString(): String {
        return ownTypeName
    }
}
