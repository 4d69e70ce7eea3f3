package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import parcels.writeNullableString

/**
 * A representation of a structure containing information how to format the amount values in the client for display
 * purposes.
 */
class AmountFormat : DataObject {

    /**
     * Decimal place is where values go after the decimal point.
     */
    var decimalPlaces: Int = 2

    /**
     * Number of digits in a group.
     */
    var groupingSize: Int = 3

    /**
     * Character that separates the digit groups.
     *
    */
    lateinit var grpSym: String

    /**
     * Character used to separate the decimal positions.
     *
    */
    lateinit var decSym: String

    /**
     * Defines how the positive numbers should be displayed.
     */
    var positiveFormat: String? = null

    /**
    * Defines how the negative numbers should be displayed.
    */
    var negativeFormat: String? = null

    override fun describeContents(): Int = 0

    /**
     * Writes the two counts, then the two required separators, then the two optional formats.
     * grpSym and decSym are lateinit, so writing before they are set throws
     * UninitializedPropertyAccessException.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(decimalPlaces)
        writeInt(groupingSize)
        writeString(grpSym)
        writeString(decSym)
        writeNullableString(positiveFormat, dest)
        writeNullableString(negativeFormat, dest)
    }

    override fun toString(): String = "AmountFormat"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AmountFormat> = ModelParcelCreator(8)
    }
}
