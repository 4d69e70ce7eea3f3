/*
 * Mirrors the protected variant for ActionNavigatePublic. It is a RefreshAction subtype whose only
 * additions are a fixed type name and a CREATOR that rebuilds it from a Parcel through the
 * parent's constructor.
 */
package hr.telleza.android.ae.core.actions.refresh

import android.os.Parcel
import android.os.Parcelable

import hr.telleza.services.ae.core.android.model.ActionNavigatePublic

import refresh.RefreshAction

class ActionNavigatePublicRefresh : ActionNavigatePublic,
    RefreshAction {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionNavigatePublicRefresh> =
            object : Parcelable.Creator<ActionNavigatePublicRefresh> {
                override fun createFromParcel(parcel: Parcel) = ActionNavigatePublicRefresh(parcel)

                override fun newArray(size: Int) = arrayOfNulls<ActionNavigatePublicRefresh>(size)
            }
    }

    private val className = "ActionNavigatePublicRefresh"

    /**
     * Returns this class's own name rather than the parent's, so callers can tell the refresh
     * variant apart.
     */
    override fun getTypeName() = className

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)
}
