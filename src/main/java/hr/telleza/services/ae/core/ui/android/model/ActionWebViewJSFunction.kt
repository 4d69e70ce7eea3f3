/*
 * Holds a response action naming one function by the string functionName and parcels it after the
 * ActionAbstract part. validate throws RuntimeException when functionName was never set.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.readNonNullString

class ActionWebViewJSFunction : ActionAbstract {

    override fun getTypeName(): String = "ActionWebViewJSFunction"

    lateinit var functionName: String

    override fun validate() {
        if (!::functionName.isInitialized) throw RuntimeException("Required response field functionName of type ActionWebViewJSFunction is missing")
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // The single string is read with readNonNullString to pair with the plain writeString in
        // writeToParcel, and reads and writes must stay in step.
        this.functionName = parcel.readNonNullString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // functionName must be assigned before writing, because the lateinit access throws
        // otherwise.
        dest.writeString(this.functionName)
    }

    override fun toString(): String = "ActionWebViewJSFunction"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionWebViewJSFunction> = object : Parcelable.Creator<ActionWebViewJSFunction> {
            override fun createFromParcel(parcel: Parcel): ActionWebViewJSFunction = ActionWebViewJSFunction(parcel)

            override fun newArray(size: Int): Array<ActionWebViewJSFunction?> = arrayOfNulls(size)
        }
    }

}
