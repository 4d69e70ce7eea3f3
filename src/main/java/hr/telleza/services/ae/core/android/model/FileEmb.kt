/*
 * Extends FileInfo with an embedded data string that follows the name and MIME type in the Parcel,
 * both when writing and when reading.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class FileEmb: FileInfo {

    lateinit var data: String

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        data = ParcelHelper.readString(parcel)
    }

    final override fun validate() {
        super.validate()
        // Checks the parent's fields first, so a missing fileName is reported before a missing
        // data.
        if (!::data.isInitialized) throw RuntimeException("Required response field data " +
            "of type FileEmb is missing")
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(data)
    }

    final override fun toString(): String {
        return "FileEmb"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileEmb> = ActionCreator(27)
    }
}
