/*
 * File description with nothing beyond FileInfo: validate, writeToParcel and the Parcel
 * constructor all defer to the superclass, so it carries just a file name and a MIME type.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreator

open class FileAsset: FileInfo {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    final override fun validate() {
        super.validate()
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    final override fun toString(): String {
        return "FileAsset"
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileAsset> = ActionCreator(26)
    }
}
