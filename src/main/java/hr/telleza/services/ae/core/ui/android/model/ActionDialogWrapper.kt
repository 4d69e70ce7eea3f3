/*
 * Describes a dialog wrapper action with an optional title, message, cancel action and image and a
 * required confirm action. writeToParcel writes these after the superclass part, and the Parcel
 * constructor reads them back in the same field order. validate requires only confirmAction.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.ParcelHelper

open class ActionDialogWrapper : ActionAbstract {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionDialogWrapper> = ActionModelCreator(9)
    }

    private val ownTypeName = "ActionDialogWrapper"
    var title: String? = null
    var message: String? = null
    lateinit var confirmAction: hr.telleza.services.ae.core.android.model.ActionAbstract
    var cancelAction: hr.telleza.services.ae.core.android.model.ActionAbstract? = null
    var image3: hr.telleza.services.ae.core.android.model.ImageInfo? = null

    constructor() : super()

    final override fun validate() {
        if(!this::confirmAction.isInitialized)
            throw RuntimeException("Required response field confirmAction of type ActionDialogWrapper is missing")
    }

    final override fun getTypeName(): String = ownTypeName

    //region PARCELABLE
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableString(title, dest)
        ParcelHelper.writeNullableString(message, dest)
        // confirmAction goes through writeParcelable and the optional fields through
        // writeNullableParcelable. The reader mirrors this with requiredParcelable for
        // confirmAction and parcelable for the optional ones, so each pair of calls must stay
        // matched in kind and position.
        ParcelHelper.writeParcelable(dest, confirmAction)
        ParcelHelper.writeNullableParcelable(dest, cancelAction)
        ParcelHelper.writeNullableParcelable(dest, image3)
    }

    constructor(parcel: Parcel) : super(parcel) {
        title = ParcelHelper.nullableString(parcel)
        message = ParcelHelper.nullableString(parcel)
        confirmAction = ParcelHelper.requiredParcelable(parcel)
        cancelAction = ParcelHelper.parcelable(parcel)
        image3 = ParcelHelper.parcelable(parcel)
    }
    //endregion

    final override fun toString(): String {
        return ownTypeName
    }
}
