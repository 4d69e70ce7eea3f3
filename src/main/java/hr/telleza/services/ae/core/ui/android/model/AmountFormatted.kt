/*
 * Extends Amount with a required styled display value and adds its own check and parcel field
 * after the parent's. validate runs Amount's checks first. writeToParcel appends displayValue
 * after value and currency, and the Parcel constructor lets Amount read its two fields before it
 * reads displayValue.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.readModel
import parcels.writeModel

/**
 * Amount information for financial the transaction, containing additional UI formatted values.
 */
open class AmountFormatted : Amount {

    /**
     * Amount formatted for display.
     *
    */
    lateinit var displayValue: StyledString

    override fun validate() {
        super.validate()
        if(!this::displayValue.isInitialized) throw RuntimeException("Required response field displayValue of type AmountFormatted is missing")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parent writes first because the Parcel constructor calls super(parcel) before
        // reading displayValue. Swapping the order would misalign every field.
        super.writeToParcel(dest, flags)
        with(dest) {
            writeModel(displayValue)
        }
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        this.displayValue = (parcel.readModel()) as StyledString
    }

    override fun toString(): String = "AmountFormatted"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AmountFormatted> = ModelParcelCreator(9)
    }
}
