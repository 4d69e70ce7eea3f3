/*
 * Signed navigate action that also carries the PIN dialog configuration. Each step extends the
 * parent: validate runs the parent checks before requiring dialogDataPIN. The parcel holds the
 * parent's data followed by dialogDataPIN as one model, which is read back after super(parcel) in
 * the same position.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import parcels.ParcelHelper
import hr.telleza.services.ae.core.android.model.ActionNavigateSigned

/**
 * ActionNavigateSignedPIN has dialogDataPIN with the PIN dialog configuration.
 */
@Suppress("unused", "RedundantVisibilityModifier", "CanBeParameter", "MemberVisibilityCanBePrivate")
open class ActionNavigateSignedPIN : ActionNavigateSigned {
    
    public lateinit var dialogDataPIN: DialogDataPIN

    /** The executor dispatches on it (the parent's type names the unsigned action). */
    override val type: String = "ActionNavigateSignedPIN"

    final override fun getTypeName(): String = "ActionNavigateSignedPIN"

    final override fun validate() {
        super.validate()
        if (!::dialogDataPIN.isInitialized)
            throw RuntimeException("Required response field dialogDataPIN of type ActionNavigateSignedPIN is missing")
    }

    /**
     * dialogDataPIN is written as a non-nullable model, so it must be set first; reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeModel(dest, dialogDataPIN)
    }

    final override fun toString() = "ActionNavigateSignedPIN"

    constructor(): super()

    constructor(parcel: Parcel) : super(parcel) {
        dialogDataPIN = ParcelHelper.readModel(parcel) as DialogDataPIN
    }

    /**
     * Android reads this static CREATOR to rebuild the action from a Parcel.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionNavigateSignedPIN> = ActionModelCreator<ActionNavigateSignedPIN>(18)
    }
}
