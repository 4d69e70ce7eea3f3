/*
 * Holds a response action carrying an enable flag, a list of key strings and an optional follow-up
 * action, and moves it through Android Parcels. The Parcel constructor reads enable, then the key
 * count and keys, then nextAction, in the same order writeToParcel writes them after the
 * ActionAbstract part. validate throws RuntimeException for the first missing required field, and
 * nextAction is never checked.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import kotlin.properties.Delegates
import parcels.readBooleanValue
import parcels.readNonNullString
import parcels.readNullableParcelable
import parcels.writeBooleanValue
import parcels.writeNullableParcelable

class ActionSetupBiometrics : ActionAbstract {

    override fun getTypeName(): String = "ActionSetupBiometrics"

    var enable: Boolean by Delegates.notNull()

    lateinit var keys: List<String>

    var nextAction: ActionAbstract? = null

    override fun validate() {
        try {
            // A Delegates.notNull property throws IllegalStateException when read before
            // assignment, so this bare read is the presence test.
            enable
        } catch (e: IllegalStateException) {
            throw RuntimeException("Required response field enable of type ActionSetupBiometrics is missing")
        }

        if (!::keys.isInitialized) throw RuntimeException("Required response field keys of type ActionSetupBiometrics is missing")
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        this.enable = parcel.readBooleanValue()
        val size = parcel.readInt()
        // A negative count leaves keys uninitialized, which validate then reports as missing.
        if (size >= 0) {
            this.keys = ArrayList()
            for (i in 0 until size) {
                (this.keys as MutableList<String>).add(parcel.readNonNullString())
            }
        }
        this.nextAction = parcel.readNullableParcelable()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeBooleanValue(this.enable)
        dest.writeInt(this.keys.size)
        for (s in this.keys) {
            dest.writeString(s)
        }
        dest.writeNullableParcelable(this.nextAction)
    }

    override fun toString(): String = "ActionSetupBiometrics"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionSetupBiometrics> = object : Parcelable.Creator<ActionSetupBiometrics> {
            override fun createFromParcel(parcel: Parcel): ActionSetupBiometrics = ActionSetupBiometrics(parcel)

            override fun newArray(size: Int): Array<ActionSetupBiometrics?> = arrayOfNulls(size)
        }
    }

}
