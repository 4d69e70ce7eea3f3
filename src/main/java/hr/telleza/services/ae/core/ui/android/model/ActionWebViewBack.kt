/*
 * Defines a variant of ActionBack that adds no fields. Parcelling is left entirely to ActionBack,
 * so its Parcel layout matches the parent's, and validate accepts any state.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionBack

class ActionWebViewBack : ActionBack {

    override fun getTypeName(): String = "ActionWebViewBack"

    override fun validate() {}

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the ActionBack part is written, which matches the constructor, since it reads
        // nothing of its own.
        super.writeToParcel(dest, flags)
    }

    override fun toString(): String = "ActionWebViewBack"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionWebViewBack> = object : Parcelable.Creator<ActionWebViewBack> {
            override fun createFromParcel(parcel: Parcel): ActionWebViewBack = ActionWebViewBack(parcel)

            override fun newArray(size: Int): Array<ActionWebViewBack?> = arrayOfNulls(size)
        }
    }

}
