/*
 * A request action that extends ActionRequest directly rather than ActionNavigate, so its parcel
 * holds only the request fields, with no screen-manager slot. Its overrides stay open, so a
 * subclass may append its own fields after super's.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended

open class ActionNavigateSigned : ActionRequest {

    override val type: String = "ActionNavigateSigned"

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun validate() {
        super.validate()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionNavigateSigned> = ActionCreatorExtended(16)
    }

    override fun toString(): String {
        return "ActionNavigateSigned"
    }
}
