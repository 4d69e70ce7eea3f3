/*
 * Wraps a list of nested actions and parcels it after ActionAbstract's fields, as a count followed
 * by each action. validate only checks that the list was ever set.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionMultiActions : ActionAbstract {

    final override val type: String = "ActionMultiActions"
    lateinit var actions: List<ActionAbstract>

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        val count = parcel.readInt()
        // A negative count leaves actions uninitialized, so validate will then throw. A count of
        // zero gives an empty list.
        if (count >= 0) {
            actions = ArrayList()
            var index = 0
            while (index < count) {
                // readInto returns the next index, and the loop ends only once that index reaches
                // count.
                index = ListHelper.readInto(parcel, actions as MutableList<ActionAbstract>, index, 1)
            }
        }
    }

    final override fun validate() {

        if(!this::actions.isInitialized) {
            throw RuntimeException("Required response field actions of type ActionMultiActions is missing")
        }

    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The size is read from the lateinit list, so writing before actions is set throws instead
        // of writing a count.
        dest.writeInt(actions.size)
        for (action in actions) {
            ParcelHelper.writeParcelable(dest, action)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionMultiActions> = ActionCreatorExtended(12)
    }

    final override fun toString(): String {
        return "ActionMultiActions"
    }
}
