/*
 * Combines one required main action with a required list of side actions, validates both and
 * serializes them through a Parcel. After the parent's fields, the layout is the main action, then
 * the list size, then each side action, and the parcel constructor reads them back in that order.
 * An empty side list is kept as an empty list, and no null marker is written because sideActions
 * is non-nullable.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class ActionWithSideActions : ActionAbstract {
    private val actionName: String
    lateinit var mainAction: ActionAbstract
    lateinit var sideActions: MutableList<ActionAbstract>

    init {
        actionName = "ActionWithSideActions"
    }

    constructor() : super()

    final override fun validate() {
        this.let { obj ->
            if (!obj::mainAction.isInitialized)
                throw RuntimeException("Required response field mainAction of type ActionWithSideActions is missing")
            if (!obj::sideActions.isInitialized)
                throw RuntimeException("Required response field sideActions of type ActionWithSideActions is missing")
        }
    }

    final override fun getTypeName(): String {
        return actionName
    }

    final override fun toString() = "ActionWithSideActions"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeRequiredParcelable(dest, mainAction)
        // The size goes first so the reader knows how many elements follow; with two side actions,
        // the parcel holds 2 and then the two actions.
        dest.writeInt(sideActions.size)
        sideActions.forEach { ParcelHelper.writeRequiredParcelable(dest, it) }

    }

    constructor(parcel: Parcel) : super(parcel) {
        this.mainAction = ParcelHelper.readRequiredParcelable(parcel) as ActionAbstract
        parcel.readInt().let {
            // A negative count leaves sideActions unassigned, so validate would then throw for it.
            if (it >= 0) {
                sideActions = mutableListOf()
                // Each call reads one element into the list and returns the next index
                var i = 0
                while (i < it) {
                    i = ListHelper.readNext(parcel, this.sideActions, i, 1)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionWithSideActions> = ActionCreator(9)
    }
}
