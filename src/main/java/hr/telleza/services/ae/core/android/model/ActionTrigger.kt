/*
 * Describes a trigger that carries a single required key/value pair. It checks that the pair was
 * set and sends it through a Parcel after the parent's fields.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class ActionTrigger : ActionAbstract {
    private val actionName: String
    lateinit var data: KeyValuePair

    init {
        actionName = "ActionTrigger"
    }

    constructor() : super()

    final override fun validate() {
        this.let { obj ->
            if (!obj::data.isInitialized)
                throw RuntimeException("Required response field data of type ActionTrigger is missing")
        }
    }

    final override fun getTypeName(): String {
        return actionName
    }

    final override fun toString() = "ActionTrigger"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The pair is written as a full Parcelable so the parcel constructor can rebuild it and
        // cast it back to KeyValuePair.
        ParcelHelper.writeRequiredParcelable(dest, data)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A stored object that is not a KeyValuePair fails here with ClassCastException.
        this.data = ParcelHelper.readRequiredParcelable(parcel) as KeyValuePair
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionTrigger> = ActionCreator(5)
    }
}
