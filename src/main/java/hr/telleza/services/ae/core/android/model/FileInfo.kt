/*
 * Base file description with a required name and MIME type. The Parcel constructor reads them in
 * the same order that writeToParcel writes them, which lets a subclass append its own fields after
 * both.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class FileInfo: DataObject {

    lateinit var fileName: String
    lateinit var mimeType: String

    constructor()

    constructor(parcel: Parcel): this() {
        fileName = ParcelHelper.readString(parcel)
        mimeType = ParcelHelper.readString(parcel)
    }

    /**
     * Throws on the first unset lateinit field, checking fileName before mimeType, and does
     * nothing when both are set.
     */
    open fun validate() {
        if (!::fileName.isInitialized) throw RuntimeException("Required response field fileName " +
            "of type FileInfo is missing")
        if (!::mimeType.isInitialized) throw RuntimeException("Required response field mimeType " +
            "of type FileInfo is missing")
    }

    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        dest.writeString(mimeType)
    }

    override fun toString(): String {
        return "FileInfo"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileInfo> = ActionCreator(28)
    }
}
