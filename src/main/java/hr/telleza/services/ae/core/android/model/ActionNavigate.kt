/*
 * Adds an optional screen manager to the request fields and parcels it after everything
 * ActionRequest writes. ActionNavigateProtected and ActionNavigatePublic subclass it without
 * adding fields.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionNavigate : ActionRequest {

    override val type: String = "ActionNavigate"
    var screenManager: AEScreenManager? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Read last because writeToParcel appends it after super's fields. A subclass that adds
        // fields must place them after this one.
        screenManager = ParcelHelper.readNullableParcelable(parcel) as AEScreenManager?
    }

    override fun validate() {
        // Only ActionRequest's rule applies: tag must be set.
        super.validate()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableParcelable(dest, screenManager)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionNavigate> = ActionCreatorExtended(13)
    }

    override fun toString(): String {
        return "ActionNavigate"
    }
}
