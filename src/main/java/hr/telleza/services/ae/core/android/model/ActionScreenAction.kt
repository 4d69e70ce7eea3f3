/*
 * Wraps another action together with a required string tag, validates both and passes them through
 * a Parcel. The nested action is written as a full Parcelable after the tag. On reading, whatever
 * concrete action was stored is rebuilt and then cast to ActionAbstract.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionScreenAction : ActionAbstract {
    private val actionName: String
    lateinit var tag: String
    lateinit var screenAction: ActionAbstract

    init {
        actionName = "ActionScreenAction"
    }

    constructor() : super()

    final override fun validate() {
        this.let { obj ->
            if (!obj::tag.isInitialized)
                throw RuntimeException("Required response field tag of type ActionScreenAction is missing")
            // The checks run in order, so a missing tag is reported before a missing screenAction.
            if (!obj::screenAction.isInitialized)
                throw RuntimeException("Required response field screenAction of type ActionScreenAction is missing")
        }
    }

    final override fun getTypeName(): String {
        return actionName
    }

    final override fun toString() = "ActionScreenAction"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The order is tag first, then the nested action, and the parcel constructor must read
        // them in that same order.
        dest.writeString(tag)
        ParcelHelper.writeRequiredParcelable(dest, screenAction)
    }

    constructor(parcel: Parcel) : super(parcel) {
        tag = ParcelHelper.readRequiredString(parcel)
        // If the parcel holds a Parcelable that is not an ActionAbstract, this cast fails with
        // ClassCastException.
        this.screenAction = ParcelHelper.readRequiredParcelable(parcel) as ActionAbstract
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionScreenAction> = ActionCreatorExtended(29)
    }
}
