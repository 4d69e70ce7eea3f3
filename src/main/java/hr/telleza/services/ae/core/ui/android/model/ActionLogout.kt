/*
 * Logout action model with no fields of its own: its parcel holds only what ActionAbstract writes,
 * validate accepts any instance, and getTypeName and toString both return the fixed name.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.ActionAbstract

@Suppress("unused", "RedundantVisibilityModifier", "CanBeParameter", "MemberVisibilityCanBePrivate")
open class ActionLogout : ActionAbstract {
    final override fun getTypeName(): String = "ActionLogout"

    final override fun validate() {
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    final override fun toString() = "ActionLogout"

    constructor() {
    }

    constructor(parcel: Parcel) : super(parcel) {
    }

    companion object {
        /**
         * Android reads this static CREATOR to rebuild an ActionLogout from a Parcel.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionLogout> = ActionModelCreator<ActionLogout>(15)
    }
}
