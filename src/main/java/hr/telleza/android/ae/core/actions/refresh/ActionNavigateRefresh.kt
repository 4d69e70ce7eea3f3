/*
 * Follows the same pattern for the plain ActionNavigate: the subclass tags the action as a
 * RefreshAction and reports its own type name, while reading and writing fields is left to the
 * parent.
 */
package hr.telleza.android.ae.core.actions.refresh

import android.os.Parcel
import android.os.Parcelable

import hr.telleza.services.ae.core.android.model.ActionNavigate

import refresh.RefreshAction

class ActionNavigateRefresh : ActionNavigate, RefreshAction {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionNavigateRefresh> =
            object : Parcelable.Creator<ActionNavigateRefresh> {
                override fun createFromParcel(parcel: Parcel) = ActionNavigateRefresh(parcel)

                override fun newArray(size: Int) = arrayOfNulls<ActionNavigateRefresh>(size)
            }
    }

    private val className = "ActionNavigateRefresh"

    override fun getTypeName() = className

    constructor() : super()

    /**
     * Used by CREATOR; the parent does all reading of the Parcel.
     */
    constructor(parcel: Parcel) : super(parcel)
}
