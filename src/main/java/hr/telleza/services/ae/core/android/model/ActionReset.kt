/*
 * Describes a reset action that carries an optional list of key/value pairs, and moves it through
 * an Android Parcel. The parent's fields are written and read first. Then comes a count and that
 * many pairs, with -1 standing for a null list, so a null list and an empty list come back as
 * different values.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionReset : ActionAbstract {
    private val actionName: String
    var values: MutableList<KeyValuePair>? = null

    init {
        actionName = "ActionReset"
    }

    constructor() : super()

    final override fun validate() {
    }

    final override fun getTypeName(): String {
        return actionName
    }

    final override fun toString() = "ActionReset"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        values.let {
            // -1 marks a null list; an empty list writes 0 and reads back as an empty list.
            dest.writeInt(values?.size ?: -1)
            values?.forEach { ParcelHelper.writeRequiredParcelable(dest, it) }
        }

    }

    constructor(parcel: Parcel) : super(parcel) {
        parcel.readInt().let {
            // A negative count leaves values null, matching the -1 that writeToParcel writes for a
            // null list.
            if (it >= 0) {
                values = mutableListOf()
                // Each call reads one element into the list and returns the next index
                var i = 0
                while (i < it) {
                    i = ListHelper.readNext(parcel, values!!, i, 1)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionReset> = ActionCreatorExtended(27)
    }
}
