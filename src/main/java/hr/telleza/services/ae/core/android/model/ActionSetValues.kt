/*
 * Carries a required list of key/value pairs to set, with validation and Parcel serialization.
 * Unlike the nullable lists in sibling actions, data is written with its real size and has no null
 * marker. A parcel written by this class therefore never holds a negative count for it.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class ActionSetValues : ActionAbstract {
    private val actionName: String
    lateinit var data: MutableList<KeyValuePair>

    init {
        actionName = "ActionSetValues"
    }

    constructor() : super()

    final override fun validate() {
        this.let { obj ->
            if (!obj::data.isInitialized)
                throw RuntimeException("Required response field data of type ActionSetValues is missing")
        }
    }

    final override fun getTypeName(): String {
        return actionName
    }

    final override fun toString() = "ActionSetValues"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Reading data before it is assigned throws, so validate should pass before this is
        // called.
        dest.writeInt(data.size)
        data.forEach { ParcelHelper.writeRequiredParcelable(dest, it) }

    }

    constructor(parcel: Parcel) : super(parcel) {
        parcel.readInt().let {
            // A negative count leaves data unassigned, and validate then throws for it.
            if (it >= 0) {
                data = mutableListOf()
                // Each call reads one element into the list and returns the next index
                var i = 0
                while (i < it) {
                    i = ListHelper.readNext(parcel, this.data, i, 1)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionSetValues> = ActionCreator(0)
    }
}
