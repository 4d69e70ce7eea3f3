/*
 * Signed proxy action that also requires PIN dialog data. Its overrides are left open, and
 * ActionProxySignedPINWithReview extends them. validate checks the parent first, and writeToParcel
 * appends dialogDataPIN after the parent's data, where the Parcel constructor reads it. Subclasses
 * call super in both so the layout stays aligned.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import parcels.ParcelHelper
import hr.telleza.services.ae.core.android.model.ActionProxySigned

/**
 * Signed proxy action whose signing uses the PIN dialog described by dialogDataPIN.
 */
@Suppress("unused", "RedundantVisibilityModifier", "CanBeParameter", "MemberVisibilityCanBePrivate")
open class ActionProxySignedPIN : ActionProxySigned {
    
    public lateinit var dialogDataPIN: DialogDataPIN

    /** The executor dispatches on it (the parent's type names the unsigned action). */
    override val type: String = "ActionProxySignedPIN"

    override fun getTypeName(): String = "ActionProxySignedPIN"

    /**
     * Throws a RuntimeException when dialogDataPIN is unset, but only after the parent's checks
     * pass.
     */
    override fun validate() {
        super.validate()
        if (!::dialogDataPIN.isInitialized)
            throw RuntimeException("Required response field dialogDataPIN of type ActionProxySignedPIN is missing")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeModel(dest, dialogDataPIN)
    }

    override fun toString() = "ActionProxySignedPIN"

    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        dialogDataPIN = ParcelHelper.readModel(parcel) as DialogDataPIN
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionProxySignedPIN> = ActionModelCreator<ActionProxySignedPIN>(21)
    }
}
