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

    /** The numbers (contacts provider "data1") of the contacts sharing the amount. */
    var contactNumbers: List<String> = emptyList()

    /** How the shares are rounded (its decimal places). */
    lateinit var amountFormat: AmountFormat

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        amount = parcel.readElement() as Amount
        contactNumbers = parcel.createStringArrayList().orEmpty()
        amountFormat = parcel.readElement() as AmountFormat
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeElement(amount)
        dest.writeStringList(contactNumbers)
        dest.writeElement(amountFormat)
    }

    override fun toString(): String = "AEContactsAmountSplitter"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEContactsAmountSplitter> = UiParcelCreator(12)
    }
}
