/*
 * Holds a required URI string for an action, checks that it is set, and writes it into a Parcel
 * right after the parent's fields.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class ActionURI : ActionAbstract {
    private val actionName: String
    lateinit var uri: String

    init {
        actionName = "ActionURI"
    }

    constructor() : super()

    final override fun validate() {
        this.let { obj ->
            if (!obj::uri.isInitialized)
                // Thrown for an object made with the empty constructor whose uri was never
                // assigned.
                throw RuntimeException("Required response field uri of type ActionURI is missing")
        }
    }

    final override fun getTypeName(): String {
        return actionName
    }

    final override fun toString() = "ActionURI"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The parcel constructor reads this slot back with readRequiredString, so it must stay
        // right after the parent's fields.
        dest.writeString(uri)
    }

    constructor(parcel: Parcel) : super(parcel) {
        uri = ParcelHelper.readRequiredString(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionURI> = ActionCreator(6)
    }
}
