/*
 * Holds a response action that shows a file with a title, an optional extra string and an optional
 * follow-up action, and parcels these after the ActionAbstract part. The constructor reads file,
 * documentTitle, documentExtra and nextAction in the order writeToParcel writes them. validate
 * throws RuntimeException when file or documentTitle was never set, and the two nullable fields
 * are not checked.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.FileInfo
import parcels.readNonNullString
import parcels.readNullableParcelable
import parcels.readNullableString
import parcels.readParcelable
import parcels.writeNullableParcelable
import parcels.writeNullableString
import parcels.writeParcelable

class ActionViewDocument : ActionAbstract {

    override fun getTypeName(): String = "ActionViewDocument"

    lateinit var file: FileInfo

    lateinit var documentTitle: String

    var documentExtra: String? = null

    var nextAction: ActionAbstract? = null

    override fun validate() {
        if (!::file.isInitialized) throw RuntimeException("Required response field file of type ActionViewDocument is missing")

        if (!::documentTitle.isInitialized) throw RuntimeException("Required response field documentTitle of type ActionViewDocument is missing")
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        this.file = parcel.readParcelable()
        this.documentTitle = parcel.readNonNullString()
        // documentExtra uses the nullable string reader and writer as a pair, so both sides must
        // keep that pairing.
        this.documentExtra = parcel.readNullableString()
        this.nextAction = parcel.readNullableParcelable()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // file and documentTitle must be initialized before writing, or the lateinit access
        // throws.
        dest.writeParcelable(this.file)
        dest.writeString(this.documentTitle)
        writeNullableString(this.documentExtra, dest)
        dest.writeNullableParcelable(this.nextAction)
    }

    override fun toString(): String = "ActionViewDocument"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionViewDocument> = object : Parcelable.Creator<ActionViewDocument> {
            override fun createFromParcel(parcel: Parcel): ActionViewDocument = ActionViewDocument(parcel)

            override fun newArray(size: Int): Array<ActionViewDocument?> = arrayOfNulls(size)
        }
    }

}
