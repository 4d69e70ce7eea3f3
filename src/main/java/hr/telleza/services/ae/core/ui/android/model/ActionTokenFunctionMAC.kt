/*
 * Extends the token-function action with a MAC input string, a result key, an ActionRequest to run
 * with the result, and a mode string. The parcel layout is the ActionTokenFunction part first,
 * then macInput, resultKey, resultAction and macMode, and the constructor reads them back in that
 * same order. validate throws RuntimeException for the first of the three lateinit fields left
 * unset and does not run the parent's check.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionRequest
import parcels.readNonNullString
import parcels.readParcelable
import parcels.writeParcelable

class ActionTokenFunctionMAC : ActionTokenFunction {

    override fun getTypeName(): String = "ActionTokenFunctionMAC"

    lateinit var macInput: String

    lateinit var resultKey: String

    lateinit var resultAction: ActionRequest

    /**
     * Only objects built with the no-argument constructor keep this value until it is set; the
     * Parcel constructor overwrites it with whatever was written.
     */
    var macMode: String = "MAC_APP" // default

    override fun validate() {
        if (!::macInput.isInitialized) throw RuntimeException("Required response field macInput of type ActionTokenFunctionMAC is missing")

        if (!::resultKey.isInitialized) throw RuntimeException("Required response field resultKey of type ActionTokenFunctionMAC is missing")

        if (!::resultAction.isInitialized) throw RuntimeException("Required response field resultAction of type ActionTokenFunctionMAC is missing")
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        this.macInput = parcel.readNonNullString()
        this.resultKey = parcel.readNonNullString()
        this.resultAction = parcel.readParcelable()
        this.macMode = parcel.readNonNullString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(this.macInput)
        dest.writeString(this.resultKey)
        dest.writeParcelable(this.resultAction)
        dest.writeString(this.macMode)
    }

    override fun toString(): String = "ActionTokenFunctionMAC"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionTokenFunctionMAC> = object : Parcelable.Creator<ActionTokenFunctionMAC> {
            override fun createFromParcel(parcel: Parcel): ActionTokenFunctionMAC = ActionTokenFunctionMAC(parcel)

            override fun newArray(size: Int): Array<ActionTokenFunctionMAC?> = arrayOfNulls(size)
        }
    }

}
