/*
 * Holds the settings of an SMS receiver element and carries them through a Parcel: a required
 * sendKey and triggerAction, plus an optional requestCode and resultAction. Both sides of the
 * parcel code handle the fields in the same order after the superclass data: sendKey,
 * triggerAction, requestCode, resultAction. validate throws when either required field was never
 * assigned.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import parcels.readElement
import parcels.readNullableElement
import parcels.readNullableInt
import parcels.readRequiredString
import parcels.writeElement
import parcels.writeNullableElement
import parcels.writeNullableInt

open class AESMSReceiver : AdaptiveElement {

    final override fun getTypeName(): String = _typeName

    private val _typeName: String = "AESMSReceiver"

    // <editor-fold desc="Fields">
    lateinit var sendKey: String


    lateinit var triggerAction: ActionRequest


    /**
     * requestCode is moved with the nullable int helpers on both sides, so a null value comes back
     * as null.
     */
    var requestCode: Int? = null


    var resultAction: ActionAbstract? = null


    // </editor-fold>

    constructor() : super()

    /**
     * sendKey and triggerAction are written with no null marker, so both must be assigned before
     * this runs.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        with(dest) {
            writeString(sendKey) //sendKey : required
            dest.writeElement(triggerAction) //triggerAction : required
            writeNullableInt(requestCode) //requestCode : optional
            writeNullableElement(resultAction) //resultAction : optional
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        with(parcel) {
            // The required-string read pairs with the plain writeString used for sendKey in
            // writeToParcel.
            sendKey = readRequiredString() //sendKey : required
            triggerAction = readElement() as ActionRequest //triggerAction : required
            requestCode = readNullableInt() //requestCode : optional
            resultAction = readNullableElement() as ActionAbstract? //resultAction : optional
        }
    }

    /**
     * The checks run in field order, so if both fields are missing the error names sendKey.
     */
    final override fun validate() {
        if (!this::sendKey.isInitialized)
            throw RuntimeException("Required response field sendKey of type AESMSReceiver is missing")
        if (!this::triggerAction.isInitialized)
            throw RuntimeException("Required response field triggerAction of type AESMSReceiver is missing")
    }

    final override fun toString(): String = _typeName

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AESMSReceiver> = object : Parcelable.Creator<AESMSReceiver> {
            override fun createFromParcel(parcel: Parcel): AESMSReceiver = AESMSReceiver(parcel)

            override fun newArray(size: Int): Array<AESMSReceiver?> = arrayOfNulls(size)
        }
    }
}
