/*
 * Extends FileInfo with a required url and an optional list of key-value pairs, and moves both
 * through an Android Parcel. writeToParcel appends these fields after the parent's, and the Parcel
 * constructor reads them back in that same order once super(parcel) has consumed the parent's
 * part, so the two must change together.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class FileURL : FileInfo {
    lateinit var url: String
    var keyValuePairs: MutableList<KeyValuePair>? = null

    constructor() : super()

    override fun validate() {
        super.validate()
        // Runs the parent's checks first, then fails if url was never assigned.
        if (!::url.isInitialized) throw RuntimeException("Required response field url of type FileURL is missing")
    }

    override fun toString() = "FileURL"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(url)
        // -1 marks a null list
        parcel.writeInt(keyValuePairs?.size ?: -1)
        keyValuePairs?.forEach {t -> ParcelHelper.writeParcelable(parcel, t)}
    }

    companion object {
        @JvmField
        val CREATOR = ActionCreator<FileURL>(29)
    }

    constructor(parcel: Parcel): super(parcel) {
        url = ParcelHelper.readNonNullString(parcel)
        val keyValuePairs_size = parcel.readInt()
        // A count of -1 leaves keyValuePairs null, while 0 gives an empty list, so null and empty
        // stay distinct across the parcel.
        if (keyValuePairs_size >= 0) {
            keyValuePairs = mutableListOf()
            repeat(keyValuePairs_size) {
                keyValuePairs!!.add(parcel.readParcelable<KeyValuePair>(KeyValuePair::class.java.classLoader)!!)
            }
        }

    }
}
