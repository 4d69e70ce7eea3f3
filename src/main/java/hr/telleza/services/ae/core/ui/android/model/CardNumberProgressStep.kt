/*
 * A ProgressStep that also holds the start and end of a card number as required strings. validate,
 * writeToParcel and the Parcel constructor each handle the ProgressStep part first and then
 * cardNumberStart before cardNumberEnd, so the write and read orders match.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import parcels.readRequiredString

/**
 * Progress step for the card number, holding its start and end parts.
 */
class CardNumberProgressStep : ProgressStep {

    /**
     * typeName reports stepName, which is the class's own name.
     */
    override val typeName: String
        get() = stepName

    val stepName: String = "CardNumberProgressStep"

    /**
     * Start of the card number.
     *
    */
    lateinit var cardNumberStart: String

    /**
     * End of the card number.
     *
    */
    lateinit var cardNumberEnd: String

    override fun validate() {
        super.validate()
        // Both parts are lateinit, and an unset one makes validate throw with its field name.
        // Start is checked before end.
        if(!this::cardNumberStart.isInitialized) throw RuntimeException("Required response field cardNumberStart of type CardNumberProgressStep is missing")
        if(!this::cardNumberEnd.isInitialized) throw RuntimeException("Required response field cardNumberEnd of type CardNumberProgressStep is missing")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        with(dest) {
            writeString(cardNumberStart)
            writeString(cardNumberEnd)
        }
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Reads both parts in write order, after super(parcel) has consumed the ProgressStep
        // fields.
        this.cardNumberStart = parcel.readRequiredString()
        this.cardNumberEnd = parcel.readRequiredString()
    }

    override fun toString(): String = "CardNumberProgressStep"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CardNumberProgressStep> = ModelParcelCreator(17)
    }
}
