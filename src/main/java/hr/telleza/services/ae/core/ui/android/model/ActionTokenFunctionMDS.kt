/*
 * Extends the token-function action with a list of input strings, a result key, an ActionRequest
 * to run with the result, and a mode string. After the ActionTokenFunction part, the Parcel holds
 * the input count, each input, then resultKey, resultAction and macMode, and the constructor reads
 * them back in that same order. validate throws RuntimeException naming the first unset required
 * field.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionRequest
import parcels.readNonNullString
import parcels.readParcelable
import parcels.writeParcelable

class ActionTokenFunctionMDS : ActionTokenFunction {

    override fun getTypeName(): String = "ActionTokenFunctionMDS"

    lateinit var mdsInputs: List<String>

    lateinit var resultKey: String

    lateinit var resultAction: ActionRequest

    /**
     * Kept only until assigned; when the object is read from a Parcel, the parcelled value
     * replaces it.
     */
    var macMode: String = "MAC_APP" // default

    override fun validate() {
        if (!::mdsInputs.isInitialized) throw RuntimeException("Required response field mdsInputs of type ActionTokenFunctionMDS is missing")

        if (!::resultKey.isInitialized) throw RuntimeException("Required response field resultKey of type ActionTokenFunctionMDS is missing")

        if (!::resultAction.isInitialized) throw RuntimeException("Required response field resultAction of type ActionTokenFunctionMDS is missing")
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // A count of 3 reads three strings into a fresh list. A negative count reads none and
        // leaves mdsInputs unset, which validate then reports as missing.
        val size = parcel.readInt()
        if (size >= 0) {
            this.mdsInputs = ArrayList()
            for (i in 0 until size) {
                (this.mdsInputs as MutableList<String>).add(parcel.readNonNullString())
            }
        }
        this.resultKey = parcel.readNonNullString()
        this.resultAction = parcel.readParcelable()
        this.macMode = parcel.readNonNullString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // mdsInputs must be set before writing; an empty list writes only the count 0.
        dest.writeInt(this.mdsInputs.size)
        for (s in this.mdsInputs) {
            dest.writeString(s)
        }
        dest.writeString(this.resultKey)
        dest.writeParcelable(this.resultAction)
        dest.writeString(this.macMode)
    }

    override fun toString(): String = "ActionTokenFunctionMDS"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionTokenFunctionMDS> = object : Parcelable.Creator<ActionTokenFunctionMDS> {
            override fun createFromParcel(parcel: Parcel): ActionTokenFunctionMDS = ActionTokenFunctionMDS(parcel)

            override fun newArray(size: Int): Array<ActionTokenFunctionMDS?> = arrayOfNulls(size)
        }
    }
}
