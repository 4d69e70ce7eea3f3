/*
 * Declares a navigate-protected action that is also a RefreshAction. It adds only its own type
 * name and Parcelable recreation, and both constructors leave all state to
 * ActionNavigateProtected.
 */
package hr.telleza.android.ae.core.actions.refresh

import android.os.Parcel
import android.os.Parcelable

import hr.telleza.services.ae.core.android.model.ActionNavigateProtected

import refresh.RefreshAction

class ActionNavigateProtectedRefresh : ActionNavigateProtected,
    RefreshAction {

    companion object {
        /**
         * Exposed as a static field because Android's Parcelable machinery looks up CREATOR by
         * reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActionNavigateProtectedRefresh> =
            object : Parcelable.Creator<ActionNavigateProtectedRefresh> {
                override fun createFromParcel(parcel: Parcel) = ActionNavigateProtectedRefresh(parcel)

                override fun newArray(size: Int) = arrayOfNulls<ActionNavigateProtectedRefresh>(size)
            }
    }

    private val className = "ActionNavigateProtectedRefresh"

    override fun getTypeName() = className

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)
}
