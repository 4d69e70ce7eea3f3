/*
 * Describes an action that carries one required ErrorInfo, parcelled after the superclass fields
 * with the required-parcelable helpers. validate throws when errorInfo was never set.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

/**
 * Action used to display an error.
 *
 */
open class ActionError : ActionAbstract {

    override final val type: String = "ActionError"

    /**
     * The error information.
     */
    lateinit var errorInfo: ErrorInfo

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        // This must stay the first read after super(parcel), because writeToParcel writes
        // errorInfo immediately after the superclass fields.
        errorInfo = ParcelHelper.readRequiredParcelable(parcel) as ErrorInfo
    }

    override final fun validate() {
        // isInitialized avoids touching the lateinit value, so the missing case ends in this
        // message rather than UninitializedPropertyAccessException.
        if (!this::errorInfo.isInitialized) throw RuntimeException("Required response field errorInfo of type ActionError is missing")
    }

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeRequiredParcelable(dest, errorInfo)
    }

    override final fun toString(): String = "ActionError"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionError> = ActionCreatorExtended(4)

    }

}
