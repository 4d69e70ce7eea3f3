/*
 * Describes a share action with an optional title and an optional embedded file, passed through a
 * Parcel with the nullable helpers. Neither field is required, so validate accepts any state.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class ActionShare : ActionAbstract {
    private val actionName: String
    var title: String? = null
    var file: FileEmb? = null

    init {
        actionName = "ActionShare"
    }

    constructor() : super()

    final override fun validate() {
    }

    final override fun getTypeName(): String {
        return actionName
    }

    final override fun toString() = "ActionShare"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Note that the argument order differs: writeNullableString takes the value first, while
        // writeNullableParcelable takes the parcel first.
        ParcelHelper.writeNullableString(title, dest)
        ParcelHelper.writeNullableParcelable(dest, file)
    }

    constructor(parcel: Parcel) : super(parcel) {
        title = ParcelHelper.readNullableString(parcel)
        // The fields are read in write order, title first and then file, and a file written as
        // null reads back as null.
        this.file = ParcelHelper.readNullableParcelable(parcel) as FileEmb?
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionShare> = ActionCreator(1)
    }
}
