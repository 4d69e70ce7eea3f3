/*
 * Extends ActionRequest with public key data, an encrypted key, a screen title, a timer duration
 * and optional styled info, all parcelled after the ActionRequest part. Unlike the other actions
 * here, validate first runs the parent's checks, then throws RuntimeException for the first
 * missing required field of its own. The Parcel constructor reads publicKeyData, encryptedKey,
 * screenTitle, timerDuration and styledInfo in the same order writeToParcel writes them.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.StyledString
import kotlin.properties.Delegates
import parcels.readNonNullString
import parcels.readNullableParcelable
import parcels.writeNullableParcelable

class ActionViewCardPIN : ActionRequest {

    override fun getTypeName(): String = "ActionViewCardPIN"

    /** The executor tells the action by this name (ActionRequest's own would hide it). */
    override val type: String = "ActionViewCardPIN"

    lateinit var publicKeyData: String

    lateinit var encryptedKey: String

    lateinit var screenTitle: String

    /**
     * Uses Delegates.notNull because an Int cannot be lateinit; reading it before assignment
     * throws IllegalStateException.
     */
    var timerDuration: Int by Delegates.notNull()

    var styledInfo: StyledString? = null

    override fun validate() {
        super.validate()

        if (!::publicKeyData.isInitialized) throw RuntimeException("Required response field publicKeyData of type ActionViewCardPIN is missing")

        if (!::encryptedKey.isInitialized) throw RuntimeException("Required response field encryptedKey of type ActionViewCardPIN is missing")

        if (!::screenTitle.isInitialized) throw RuntimeException("Required response field screenTitle of type ActionViewCardPIN is missing")

        // The bare read of timerDuration is the presence test. The delegate's
        // IllegalStateException becomes a RuntimeException with the same message form used for the
        // other fields.
        try {
            timerDuration
        } catch (e: IllegalStateException) {
            throw RuntimeException("Required response field timerDuration of type ActionViewCardPIN is missing")
        }
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        this.publicKeyData = parcel.readNonNullString()
        this.encryptedKey = parcel.readNonNullString()
        this.screenTitle = parcel.readNonNullString()
        this.timerDuration = parcel.readInt()
        this.styledInfo = parcel.readNullableParcelable()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(this.publicKeyData)
        dest.writeString(this.encryptedKey)
        dest.writeString(this.screenTitle)
        // timerDuration must be set before writeToParcel, since writeInt reads the delegate.
        dest.writeInt(this.timerDuration)
        dest.writeNullableParcelable(this.styledInfo)
    }

    override fun toString(): String = "ActionViewCardPIN"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionViewCardPIN> = object : Parcelable.Creator<ActionViewCardPIN> {
            override fun createFromParcel(parcel: Parcel): ActionViewCardPIN = ActionViewCardPIN(parcel)

            override fun newArray(size: Int): Array<ActionViewCardPIN?> = arrayOfNulls(size)
        }
    }

}
