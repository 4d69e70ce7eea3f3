/*
 * Models a floating input for an amount, with a required currency key and a required list of
 * currency specs, and carries it across Android parcels. Its parcel layout is the AEInputFloating
 * fields, then the currency key string, then the spec count followed by each spec, and the Parcel
 * constructor reads in that order. validate first runs the inherited checks, then throws on
 * whichever required field is still unassigned, checking currencyKey before currencies.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.ParcelHelper

open class AEInputAmount : AEInputFloating {

    @JvmField
    val typeName16: String = AEInputAmount::class.java.simpleName

    /*required*/ lateinit var currencyKey: String
    /*required*/ lateinit var currencies: List<CurrencySpec>

    final override fun validate() {
        super.validate()
        if (!this::currencyKey.isInitialized) {
            throw RuntimeException("Required response field currencyKey of type AEInputAmount is missing")
        }
        if (!this::currencies.isInitialized) {
            throw RuntimeException("Required response field currencies of type AEInputAmount is missing")
        }
    }

    final override fun getActionName(): String {
        return typeName16
    }

    final override fun toString(): String {
        return AEInputAmount::class.java.simpleName
    }

    constructor() : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Reading an unassigned lateinit property throws UninitializedPropertyAccessException, so
        // currencyKey must be set before parceling.
        dest.writeString(currencyKey)
        dest.writeInt(currencies.size)
        for (spec in currencies) {
            ParcelHelper.writeElement(dest, spec)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        this.currencyKey = ParcelHelper.readString(parcel)
        val count = parcel.readInt()
        // a negative count leaves the list unset
        if (count >= 0) {
            // For example, a count of 2 yields a two-element list, and 0 yields an empty list,
            // which still passes validate.
            currencies = ArrayList()
            for (i in 0 until count) {
                (currencies as MutableList<CurrencySpec>).add(ParcelHelper.readElement(parcel) as CurrencySpec)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInputAmount> = object : Parcelable.Creator<AEInputAmount> {
            override fun createFromParcel(parcel: Parcel): AEInputAmount = AEInputAmount(parcel)

            override fun newArray(size: Int): Array<AEInputAmount?> = arrayOfNulls(size)
        }
    }
}
