/*
 * Holds a required URL string for an action, checks that it has been assigned, and parcels it as a
 * single string after the parent's fields.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class ActionURL : ActionAbstract {
    private val actionName: String
    lateinit var url: String

    init {
        actionName = "ActionURL"
    }

    constructor() : super()

    final override fun validate() {
        this.let { obj ->
            if (!obj::url.isInitialized)
                // Raised when url was never assigned, as on an instance built with the empty
                // constructor.
                throw RuntimeException("Required response field url of type ActionURL is missing")
        }
    }

    final override fun getTypeName(): String {
        return actionName
    }

    final override fun toString() = "ActionURL"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The URL sits right after the parent's fields, and the parcel constructor reads it from
        // the same position.
        dest.writeString(url)
    }

    constructor(parcel: Parcel) : super(parcel) {
        url = ParcelHelper.readRequiredString(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionURL> = ActionCreator(7)
    }
}
