/*
 * Builds a BBAN input element from a Parcel and writes it back, so the element can be passed
 * between Android components. The constructor and writeToParcel must stay symmetric field by
 * field, or every later read shifts onto the wrong bytes. Strings and parcelables may be null, and
 * the nullable Ints keep their null through writeValue.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import lorrirex.UiParcelCreator

/**
 * Element model of a BBAN field: the AEInput fields and the text field's settings, written to the parcel after
 * the parent's in the order read; its CREATOR is UiParcelCreator kind 7.
 */
open class AEBBANInputText : AEInput {
    @JvmField var hint: String? = null
    @JvmField var helperText: String? = null
    @JvmField var keyboardType: String? = null
    @JvmField var initialValue: String? = null
    @JvmField var uppercase: Boolean = false
    @JvmField var centered: Boolean = false
    @JvmField var maxLines: Int? = null
    @JvmField var counterEnabled: Boolean = false
    @JvmField var counterMaxLength: Int? = null
    @JvmField var action: ActionAbstract? = null
    @JvmField var defaultAction: ActionAbstract? = null
    @JvmField var actionLogic: ActionLogicWrapper? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        hint = parcel.readString()
        helperText = parcel.readString()
        keyboardType = parcel.readString()
        initialValue = parcel.readString()
        // A Boolean travels as an Int; any nonzero value reads as true, matching the 1 or 0
        // written below.
        uppercase = parcel.readInt() != 0
        centered = parcel.readInt() != 0
        // readValue returns null when writeValue stored null, so an unset maxLines stays null
        // instead of becoming 0.
        maxLines = parcel.readValue(null) as Int?
        counterEnabled = parcel.readInt() != 0
        counterMaxLength = parcel.readValue(null) as Int?
        action = parcel.readParcelable(ActionAbstract::class.java.classLoader)
        defaultAction = parcel.readParcelable(ActionAbstract::class.java.classLoader)
        // Each parcelable is read with its declared type's class loader so its class can be found.
        actionLogic = parcel.readParcelable(ActionLogicWrapper::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parent's fields go first because the parcel constructor calls super(parcel) before
        // reading these.
        super.writeToParcel(dest, flags)
        dest.writeString(hint)
        dest.writeString(helperText)
        dest.writeString(keyboardType)
        dest.writeString(initialValue)
        dest.writeInt(if (uppercase) 1 else 0)
        dest.writeInt(if (centered) 1 else 0)
        dest.writeValue(maxLines)
        dest.writeInt(if (counterEnabled) 1 else 0)
        dest.writeValue(counterMaxLength)
        // A null action is written as a null marker, which readParcelable turns back into null.
        dest.writeParcelable(action, flags)
        dest.writeParcelable(defaultAction, flags)
        dest.writeParcelable(actionLogic, flags)
    }

    override fun toString(): String = "AEBBANInputText"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEBBANInputText> = UiParcelCreator(7)
    }
}
