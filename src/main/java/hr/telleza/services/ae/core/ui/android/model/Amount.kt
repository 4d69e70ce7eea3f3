/*
 * Pairs a required BigDecimal value with a required Currency, checks that both are set, and
 * round-trips them through a Parcel. writeToParcel writes value and then currency, and the Parcel
 * constructor reads them back in that same order. validate is open, so subclasses such as
 * AmountFormatted add their own checks after these.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import parcels.readBigDecimal
import parcels.readModel
import parcels.writeBigDecimal
import parcels.writeModel
import java.math.BigDecimal

/**
 * Amount information for financial the transaction.
 */
open class Amount : DataObject {

    /**
     * Amount value.
     *
    */
    lateinit var value: BigDecimal

    /**
     * Currency.
     *
    */
    lateinit var currency: Currency

    /**
     * Checks if all the required fields are initialized.
     */
    open fun validate() {
        // lateinit fields have no default, so validate throws a RuntimeException naming the first
        // unset field, checking value before currency.
        if(!this::value.isInitialized) throw RuntimeException("Required response field value of type Amount is missing")
        if(!this::currency.isInitialized) throw RuntimeException("Required response field currency of type Amount is missing")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Reading an unset lateinit field here throws, so running validate first gives a clearer
        // message.
        writeBigDecimal(value)
        writeModel(currency)
    }

    override fun toString(): String = "Amount"

    constructor()

    constructor(parcel: Parcel) : this() {
        this.value = parcel.readBigDecimal()
        this.currency = (parcel.readModel()) as Currency
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Amount> = ModelParcelCreator(7)
    }

}
