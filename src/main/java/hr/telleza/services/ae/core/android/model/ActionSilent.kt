/*
 * A silent variant of ActionRequest that adds no fields. Validation and parceling go straight to
 * the parent, so its parcel layout is exactly ActionRequest's.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreator

open class ActionSilent : ActionRequest {
    private val actionName: String

    init {
        actionName = "ActionSilent"
    }

    constructor() : super()

    final override fun validate() {
        super.validate()
    }

    final override fun getTypeName(): String {
        return actionName
    }

    final override fun toString() = "ActionSilent"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    /**
     * Reads nothing beyond the parent's fields, matching writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionSilent> = ActionCreator(2)
    }
}
