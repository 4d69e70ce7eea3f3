/*
 * Describes a file-attachment element with a required add-file label, a delimiter, a file-count
 * limit, an optional size limit and an optional list of file strings, and carries them through a
 * Parcel. writeToParcel and the parcel constructor share one field order after the parent's data:
 * label, delimiter, size limit, file count limit, then the file list. Changing one side without
 * the other misreads every later field.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AEInteractive
import lorrirex.UiParcelCreator
import parcels.ParcelHelper

open class AEFileHolder : AEInteractive {
    var delimiter: String = "#"
    var maxFileCount: Int = 10
    lateinit var labelAddFile: String
    var sizeLimit: Int? = null
    var files: List<String>? = null

    private val typeName10 = AEFileHolder::class.java.simpleName

    final override fun getTypeName(): String = typeName10

    final override fun validate() {
        super.validate()

        if (!this::labelAddFile.isInitialized)
            throw RuntimeException("Required response field labelAddFile of type AEFileHolder is missing")
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeString(labelAddFile)

        dest.writeString(delimiter)

        ParcelHelper.writeNullableInt(dest, sizeLimit)

        dest.writeInt(maxFileCount)

        // A null list is written as count -1 so the reader can restore null; files of two strings
        // writes 2 followed by both strings, while null writes just -1.
        dest.writeInt(files?.run { this.size } ?: -1)
        files?.run {
            this.forEachIndexed { index, s ->
                dest.writeString(this[index])
            }
        }
    }

    final override fun toString() = typeName10

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEFileHolder> = UiParcelCreator<AEFileHolder>(
            15
        )
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        labelAddFile = ParcelHelper.readString(parcel)

        delimiter = ParcelHelper.readString(parcel)

        sizeLimit = ParcelHelper.readNullableInt(parcel)

        maxFileCount = parcel.readInt()

        with(parcel.readInt()) {
            if (this >= 0) {
                files = ArrayList()
                for (i in 0 until this@with)
                    (files as MutableList<String>).add(ParcelHelper.readString(parcel))
            }
        }
    }
}
