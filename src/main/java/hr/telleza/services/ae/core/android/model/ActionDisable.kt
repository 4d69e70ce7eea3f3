/*
 * Describes a disable-element action with no fields of its own. validate accepts every instance,
 * and parcelling covers only the superclass fields.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended

/**
 * Action used to disable an element.
 *
 */
open class ActionDisable : ActionAbstract {

    override final val type: String = "ActionDisable"

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel)

    override final fun validate() {}

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override final fun toString(): String = "ActionDisable"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionDisable> = ActionCreatorExtended(2)

    }

}
