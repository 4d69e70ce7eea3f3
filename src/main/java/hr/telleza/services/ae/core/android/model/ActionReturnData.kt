/*
 * Describes an action that returns data under a required key, plus an optional list of key/value
 * pairs, with validation and Parcel serialization. Writing and reading use the same order: the
 * parent's fields, then key, then a count followed by the pairs, where -1 means the list was null.
 * validate checks only key, so values may stay null.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionReturnData : ActionAbstract {
    private val actionName: String
    lateinit var key: String
    var values: MutableList<KeyValuePair>? = null

    init {
        actionName = "ActionReturnData"
    }

    constructor() : super()

    final override fun validate() {
        this.let { obj ->
            if (!obj::key.isInitialized)
                // Thrown when key was never assigned, for example on an object built with the
                // empty constructor.
                throw RuntimeException("Required response field key of type ActionReturnData is missing")
        }
    }

    final override fun getTypeName(): String {
        return actionName
    }

    final override fun toString() = "ActionReturnData"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // key is lateinit, so writing before it is assigned throws
        // UninitializedPropertyAccessException here.
        dest.writeString(key)
        values.let {
            dest.writeInt(values?.size ?: -1)
            values?.forEach { ParcelHelper.writeRequiredParcelable(dest, it) }
        }

    }

    constructor(parcel: Parcel) : super(parcel) {
        // key is read right after the parent's fields, the same slot writeToParcel gives it.
        this.key = ParcelHelper.readRequiredString(parcel)
        parcel.readInt().let {
            if (it >= 0) {
                values = mutableListOf()
                // Each call reads one element into the list and returns the next index
                var i = 0
                while (i < it) {
                    i = ListHelper.readNext(parcel, this.values!!, i, 1)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionReturnData> = ActionCreatorExtended(28)
    }
}
