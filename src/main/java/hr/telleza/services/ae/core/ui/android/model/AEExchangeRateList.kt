/*
 * Holds an exchange-rate list, a required order key plus a required list of ExchangeCurrency
 * entries, and moves it through an Android Parcel. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them: the parent's fields first, then the order key, then
 * an element count followed by each currency. validate reports either required field that was
 * never set.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import lorrirex.UiParcelCreator
import parcels.ParcelHelper

open class AEExchangeRateList : AEInteractiveValue {
    lateinit var currenciesOrderKey: String
    lateinit var currencies: List<ExchangeCurrency>

    private val typeName9 = AEExchangeRateList::class.java.simpleName

    final override fun getTypeName(): String = typeName9

    final override fun validate() {
        super.validate()

        if (!this::currenciesOrderKey.isInitialized)
            throw RuntimeException("Required response field currenciesOrderKey of type AEExchangeRateList is missing")

        if (!this::currencies.isInitialized)
            throw RuntimeException("Required response field currencies of type AEExchangeRateList is missing")
    }

    /**
     * Both fields are read directly here, so validate must pass first; an unset lateinit field
     * throws on access.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeString(currenciesOrderKey)

        currencies.run {
            dest.writeInt(this.size)
            this.forEach { e->
                ParcelHelper.writeParcelable(dest, e)
            }
        }
    }

    final override fun toString() = typeName9

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEExchangeRateList> = UiParcelCreator<AEExchangeRateList>(
            14
        )
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        currenciesOrderKey = ParcelHelper.readString(parcel)

        // A negative count leaves currencies unset, which validate then reports; with a count of 3
        // the loop runs until readNext returns 3.
        with(parcel.readInt()) {
        if (this >= 0) {
            currencies = ListHelper.newList<ExchangeCurrency>("<set-?>")
            var i = 0
            // each call reads one element into the list and returns the next index
            while (i < this@with)
                i = ListHelper.readNext(
                    parcel,
                    currencies as MutableList<ExchangeCurrency>,
                    i,
                    1
                )
        }
    }
    }
}
