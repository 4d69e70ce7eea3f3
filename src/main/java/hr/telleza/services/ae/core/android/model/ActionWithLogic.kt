/*
 * Pairs a logic lookup with two actions, a positive branch and a negative branch, and all three
 * are required. validate checks them in declaration order and throws for the first one missing.
 * writeToParcel and the parcel constructor both handle lookup, positiveAction and negativeAction
 * in that order after the parent's fields. Swapping any two would make the reader cast the wrong
 * object. Each branch can be any ActionAbstract, including another ActionWithLogic.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class ActionWithLogic : ActionAbstract {
    private val actionName: String
    lateinit var lookup: LogicAbstract
    lateinit var positiveAction: ActionAbstract
    lateinit var negativeAction: ActionAbstract

    init {
        actionName = "ActionWithLogic"
    }

    constructor() : super()

    final override fun validate() {
        this.let { obj ->
            if (!obj::lookup.isInitialized)
                throw RuntimeException("Required response field lookup of type ActionWithLogic is missing")
            if (!obj::positiveAction.isInitialized)
                throw RuntimeException("Required response field positiveAction of type ActionWithLogic is missing")
            if (!obj::negativeAction.isInitialized)
                throw RuntimeException("Required response field negativeAction of type ActionWithLogic is missing")
        }
    }

    final override fun getTypeName(): String {
        return actionName
    }

    final override fun toString() = "ActionWithLogic"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Each object is written whole, so the reader can rebuild its concrete type before
        // casting.
        ParcelHelper.writeRequiredParcelable(dest, lookup)
        ParcelHelper.writeRequiredParcelable(dest, positiveAction)
        ParcelHelper.writeRequiredParcelable(dest, negativeAction)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Each read must match the write order; a mismatch shows up as a ClassCastException on
        // these casts.
        this.lookup = ParcelHelper.readRequiredParcelable(parcel) as LogicAbstract
        this.positiveAction = ParcelHelper.readRequiredParcelable(parcel) as ActionAbstract
        this.negativeAction = ParcelHelper.readRequiredParcelable(parcel) as ActionAbstract
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionWithLogic> = ActionCreator(8)
    }
}
