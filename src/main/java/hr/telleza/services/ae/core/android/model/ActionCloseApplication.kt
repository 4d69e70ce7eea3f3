/*
 * Describes a close-application action with no fields of its own. Parcelling, validation and the
 * parcel constructor all defer to the superclass.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import common.util.ModelCreator

/**
 * Action used to indicate that the hosting application should be closed.
 *
 */
open class ActionCloseApplication : ActionAbstract {

    override final val type: String = "ActionCloseApplication"

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel)

    override final fun validate() {}

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the superclass fields. The parcel constructor likewise reads nothing more,
        // which keeps the two in step.
        super.writeToParcel(dest, flags)
    }

    override final fun toString(): String = "ActionCloseApplication"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionCloseApplication> = ModelCreator(28)

    }

}
