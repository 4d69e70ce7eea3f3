/*
 * Moves a text field's settings across a Parcel. The parcel constructor reads hint, helper text,
 * line limit, counter flag, counter limit and action right after the parent's fields, in exactly
 * the order writeToParcel writes them, so both lists must change together.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator
import hr.telleza.services.ae.core.android.model.ActionAbstract

/**
 * Element model of a text field: the AEInput fields and the field's settings, written to the parcel after the
 * parent's in the order read; its CREATOR is AEModelCreator kind 7.
 */
open class AEInputText : AEInput {
    @JvmField var hint: String? = null
    @JvmField var helperText: String? = null
    @JvmField var maxLines: Int? = null
    @JvmField var counterEnabled: Boolean = false
    @JvmField var counterMaxLength: Int? = null
    @JvmField var action: ActionAbstract? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        hint = parcel.readString()
        helperText = parcel.readString()
        // writeValue and readValue tag each entry with its type, so a null limit comes back as
        // null rather than 0.
        maxLines = parcel.readValue(null) as Int?
        counterEnabled = parcel.readInt() != 0
        counterMaxLength = parcel.readValue(null) as Int?
        action = parcel.readParcelable(ActionAbstract::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(hint)
        dest.writeString(helperText)
        dest.writeValue(maxLines)
        // Written as 1 or 0; on reading, any nonzero int becomes true.
        dest.writeInt(if (counterEnabled) 1 else 0)
        dest.writeValue(counterMaxLength)
        dest.writeParcelable(action, flags)
    }

    override fun toString(): String = "AEInputText"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInputText> = AEModelCreator(7)
    }
}
