/*
 * Holds data shared by screen types such as AEScreenBarcodeScanner and AEScreenBottomNavigation:
 * an optional action, request code and ActionTrack. Its writeToParcel and Parcel constructor
 * handle these three fields after the AEScreenAbstract data. Subclasses call them before handling
 * their own fields, so in the parcel this block sits between the superclass data and the subclass
 * data. Its methods stay open so that those subclasses can override them.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AEScreenAbstract
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.readNullableElement
import parcels.readNullableInt
import parcels.writeNullableElement
import parcels.writeNullableInt

open class AEScreenBase : AEScreenAbstract {

    override fun getTypeName(): String = _typeName

    private val _typeName: String = "AEScreenBase"

    // <editor-fold desc="Fields">
    var action: ActionAbstract? = null


    var requestCode: Int? = null


    var track: ActionTrack? = null


    // </editor-fold>

    constructor() : super()

    /**
     * Subclasses call this first, so these three values must stay in this order to match the
     * Parcel constructor below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        with(dest) {
            writeNullableElement(action) //action : optional
            // requestCode goes through the nullable int helpers, so null survives the round trip.
            writeNullableInt(requestCode) //requestCode : optional
            writeNullableElement(track) //track : optional
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        with(parcel) {
            action = readNullableElement() as ActionAbstract? //action : optional
            requestCode = readNullableInt() //requestCode : optional
            track = readNullableElement() as ActionTrack? //track : optional
        }
    }

    /**
     * Adds no checks of its own, since all three fields here are optional.
     */
    override fun validate() {
        super.validate()
    }

    override fun toString(): String = _typeName

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEScreenBase> = object : Parcelable.Creator<AEScreenBase> {
            override fun createFromParcel(parcel: Parcel): AEScreenBase = AEScreenBase(parcel)

            override fun newArray(size: Int): Array<AEScreenBase?> = arrayOfNulls(size)
        }
    }
}
