/*
 * Marks the card expiration date step as a ProgressStep. It adds no fields, so validate and both
 * parcel paths only delegate to the parent.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator

/**
 * Progress step for the card expiration date.
 */
class CardExpirationDateProgressStep : ProgressStep {

    /**
     * typeName returns stepName, a constant equal to the class name.
     */
    override val typeName: String
        get() = stepName

    val stepName: String = "CardExpirationDateProgressStep"

    override fun validate() {
        super.validate()

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The empty with block writes nothing, so the parcel holds only what ProgressStep writes,
        // and the Parcel constructor reads nothing more.
        with(dest) {}
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "CardExpirationDateProgressStep"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CardExpirationDateProgressStep> = ModelParcelCreator(16)
    }
}
