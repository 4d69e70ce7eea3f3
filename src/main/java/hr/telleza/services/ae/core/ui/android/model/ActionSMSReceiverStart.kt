/*
 * Action model with no fields of its own: the parcel carries only the parent's data, validate
 * accepts any instance, and getTypeName and toString both return the fixed name.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.ActionAbstract

/**
 * Action registers SMS receiver
 */
@Suppress("unused", "RedundantVisibilityModifier", "CanBeParameter", "MemberVisibilityCanBePrivate")
open class ActionSMSReceiverStart : ActionAbstract {
    final override fun getTypeName(): String = "ActionSMSReceiverStart"

    final override fun validate() {
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    final override fun toString() = "ActionSMSReceiverStart"

    constructor() {
    }

    constructor(parcel: Parcel) : super(parcel) {
    }

    /**
     * Android reads this static CREATOR to rebuild the action from a Parcel. The Parcel
     * constructor only delegates to the parent.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionSMSReceiverStart> = ActionModelCreator<ActionSMSReceiverStart>(24)
    }
}
