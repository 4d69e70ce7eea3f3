package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.readElement
import parcels.writeElement
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import lorrirex.UiParcelCreator

/** Element model: the AEInteractiveValue fields, then its own; its CREATOR is UiParcelCreator kind 12. */
open class AEContactsAmountSplitter : AEInteractiveValue {
    /** The amount to split among the contacts. */
    lateinit var amount: Amount

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        amount = parcel.readElement() as Amount
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeElement(amount)
    }

    override fun toString(): String = "AEContactsAmountSplitter"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEContactsAmountSplitter> = UiParcelCreator(12)
    }
}
