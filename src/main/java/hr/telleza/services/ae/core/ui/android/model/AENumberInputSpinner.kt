/*
 * Holds the settings of a number spinner and carries them through an Android Parcel: a label, a
 * required minimum and maximum with their error labels, step, decimals, hold and repeat timings,
 * and an optional list of IntPair. writeToParcel writes the superclass data first and then each
 * field in a fixed order. The Parcel constructor reads them back in exactly that order, so adding,
 * removing or reordering a field means changing both sides together. validate throws when a
 * required field was never set, and CREATOR lets Android rebuild the object from a Parcel.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import kotlin.properties.Delegates
import parcels.readElement
import parcels.readRequiredString
import parcels.writeElement

open class AENumberInputSpinner : AEInteractiveValue {

    final override fun getTypeName(): String = _typeName

    private val _typeName: String = "AENumberInputSpinner"

    // <editor-fold desc="Fields">
    lateinit var label: String


    /**
     * Delegates.notNull has no default value, so reading minimum before it is assigned throws
     * IllegalStateException; validate relies on that.
     */
    var minimum by Delegates.notNull<Int>()


    lateinit var minimumErrorLabel: String


    var maximum by Delegates.notNull<Int>()


    lateinit var maximumErrorLabel: String


    /**
     * These defaults apply only to objects built with the no-arg constructor, because the Parcel
     * constructor overwrites every one of them.
     */
    var step: Int = 1


    var decimals: Int = 0


    var holdDelay: Long = 800


    var repeatInterval: Long = 300


    var minRepeatInterval: Long = 50


    var maxRepeatInterval: Long = 50


    var acceleration: Long = 120


    /**
     * Null and empty stay distinct on the wire: null is written as the count -1, and an empty list
     * as 0 with no elements.
     */
    var pairs: List<IntPair>? = null


    constructor() : super()

    /**
     * Every required field must already be assigned, because an unset lateinit or notNull field
     * throws as soon as it is read for writing.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        with(dest) {
            writeString(label) //label : required
            writeInt(minimum) //minimum : required
            writeString(minimumErrorLabel) //minimumErrorLabel : required
            writeInt(maximum) //maximum : required
            writeString(maximumErrorLabel) //maximumErrorLabel : required
            writeInt(step) //step : optional
            writeInt(decimals) //decimals : optional
            writeLong(holdDelay) //holdDelay : optional
            writeLong(repeatInterval) //repeatInterval : optional
            writeLong(minRepeatInterval) //minRepeatInterval : optional
            writeLong(maxRepeatInterval) //maxRepeatInterval : optional
            writeLong(acceleration) //acceleration : optional
            //pairs : optional

            // writeList
            pairs?.let { list ->
                writeInt(list.size)
                list.forEach { dest.writeElement(it) }
            } ?: writeInt(-1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        with(parcel) {
            label = readRequiredString() //label : required
            minimum = readInt() //minimum : required
            minimumErrorLabel = readRequiredString() //minimumErrorLabel : required
            maximum = readInt() //maximum : required
            maximumErrorLabel = readRequiredString() //maximumErrorLabel : required
            step = readInt() //step : optional
            decimals = readInt() //decimals : optional
            holdDelay = readLong() //holdDelay : optional
            repeatInterval = readLong() //repeatInterval : optional
            minRepeatInterval = readLong() //minRepeatInterval : optional
            maxRepeatInterval = readLong() //maxRepeatInterval : optional
            acceleration = readLong() //acceleration : optional
            //pairs : optional

            val pairsCount = readInt()
            // A negative count means pairs was null when written, so pairs stays null; a count of
            // 2 reads two elements and casts each to IntPair.
            if (pairsCount >= 0) {
                // The list is created as a MutableList so that the cast on the next lines can
                // append to it.
                pairs = mutableListOf()
                for (i in (0 until pairsCount))
                    (pairs as MutableList<IntPair>).add(readElement() as IntPair)
            }
        }
    }

    final override fun validate() {
        super.validate()
        if (!this::label.isInitialized)
            throw RuntimeException("Required response field label of type AENumberInputSpinner is missing")
        // reading an unset notNull delegate throws IllegalStateException
        try {
            // Reading the property is enough to run the delegate's check; the value itself is
            // discarded.
            minimum
        } catch (e: IllegalStateException) {
            throw RuntimeException("Required response field minimum of type AENumberInputSpinner is missing")
        }
        if (!this::minimumErrorLabel.isInitialized)
            throw RuntimeException("Required response field minimumErrorLabel of type AENumberInputSpinner is missing")
        try {
            maximum
        } catch (e: IllegalStateException) {
            throw RuntimeException("Required response field maximum of type AENumberInputSpinner is missing")
        }
        if (!this::maximumErrorLabel.isInitialized)
            throw RuntimeException("Required response field maximumErrorLabel of type AENumberInputSpinner is missing")
    }

    /**
     * toString returns only the type name, never the field values.
     */
    final override fun toString(): String = _typeName

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AENumberInputSpinner> = object : Parcelable.Creator<AENumberInputSpinner> {
            override fun createFromParcel(parcel: Parcel): AENumberInputSpinner = AENumberInputSpinner(parcel)

            override fun newArray(size: Int): Array<AENumberInputSpinner?> = arrayOfNulls(size)
        }
    }
}
