/*
 * Describes an action with three required title strings, each followed by an optional style, plus
 * an optional follow-up action. writeToParcel interleaves each title with its style, and the
 * Parcel constructor reads them back in that same interleaved order. Titles and styles therefore
 * cannot be reordered on one side only. validate checks the three titles in turn and throws for
 * the first one that is unset; the styles and the action may stay null.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.ParcelHelper

open class ActionInitiateChangePin : ActionAbstract {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionInitiateChangePin> = ActionModelCreator(12)
    }

    private val ownTypeName = "ActionInitiateChangePin"
    lateinit var titleOld: String
    var titleOldStyle: hr.telleza.services.ae.core.android.model.StyledString? = null
    lateinit var titleNew: String
    var titleNewStyle: hr.telleza.services.ae.core.android.model.StyledString? = null
    lateinit var titleConfirm: String
    var titleConfirmStyle: hr.telleza.services.ae.core.android.model.StyledString? = null
    var action: hr.telleza.services.ae.core.android.model.ActionAbstract? = null

    constructor() : super()

    final override fun validate() {
        if(!this::titleOld.isInitialized)
            throw RuntimeException("Required response field titleOld of type ActionInitiateChangePin is missing")
        if(!this::titleNew.isInitialized)
            throw RuntimeException("Required response field titleNew of type ActionInitiateChangePin is missing")
        if(!this::titleConfirm.isInitialized)
            throw RuntimeException("Required response field titleConfirm of type ActionInitiateChangePin is missing")
    }

    final override fun getTypeName(): String = ownTypeName

    //region PARCELABLE
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Each title takes one string slot, written with writeString and read with requiredString.
        // Each style takes one nullable-parcelable slot, written with writeNullableParcelable and
        // read with parcelable.
        dest.writeString(titleOld)
        ParcelHelper.writeNullableParcelable(dest, titleOldStyle)
        dest.writeString(titleNew)
        ParcelHelper.writeNullableParcelable(dest, titleNewStyle)
        dest.writeString(titleConfirm)
        ParcelHelper.writeNullableParcelable(dest, titleConfirmStyle)
        // The optional action is written last and read last, after the third style.
        ParcelHelper.writeNullableParcelable(dest, action)
    }

    constructor(parcel: Parcel) : super(parcel) {
        titleOld = ParcelHelper.requiredString(parcel)
        titleOldStyle = ParcelHelper.parcelable(parcel)
        titleNew = ParcelHelper.requiredString(parcel)
        titleNewStyle = ParcelHelper.parcelable(parcel)
        titleConfirm = ParcelHelper.requiredString(parcel)
        titleConfirmStyle = ParcelHelper.parcelable(parcel)
        action = ParcelHelper.parcelable(parcel)
    }
    //endregion

    final override fun toString(): String {
        return ownTypeName
    }
}
