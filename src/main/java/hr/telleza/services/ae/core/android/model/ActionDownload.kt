/*
 * Describes a download action with one required FileInfo, parcelled after the superclass fields
 * through the required-parcelable helpers. validate throws when file was never set.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

/**
 * Action used to download the specified file to device.
 *
 */
open class ActionDownload : ActionAbstract {

    override final val type: String = "ActionDownload"

    lateinit var file: FileInfo

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        // The as cast throws ClassCastException if the value read at this position is not a
        // FileInfo, for instance when the field order no longer matches writeToParcel.
        file = ParcelHelper.readRequiredParcelable(parcel) as FileInfo
    }

    override final fun validate() {
        if (!this::file.isInitialized) throw RuntimeException("Required response field file of type ActionDownload is missing")
    }

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeRequiredParcelable(dest, file)
    }

    override final fun toString(): String = "ActionDownload"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionDownload> = ActionCreatorExtended(3)

    }

}
