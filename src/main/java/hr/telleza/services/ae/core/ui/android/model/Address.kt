/*
 * Holds the parts of a postal address as nullable strings and writes them to an Android Parcel in
 * a fixed order: line1, line2, city, state, postalCode, country, region. The CREATOR is a
 * ModelParcelCreator built with 6, and whatever reads the parcel back has to take the fields in
 * that same order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import parcels.writeNullableString

/**
 * Represents physical address.
 */
class Address : DataObject {

    /**
     * Address line 1
     *
    */
    var line1: String? = null

    /**
     * Address line 2
     *
    */
    var line2: String? = null

    /**
     * City
     *
    */
    var city: String? = null

    /**
     * State
     *
    */
    var state: String? = null

    /**
     * ZIP or postal code
     *
    */
    var postalCode: String? = null

    /**
     * Country
     *
    */
    var country: String? = null

    /**
     * Region within country
     *
    */
    var region: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Each field goes through writeNullableString, so null is allowed for all seven. This
        // order is the layout a reader expects, so adding or moving a field changes it.
        writeNullableString(line1, dest)
        writeNullableString(line2, dest)
        writeNullableString(city, dest)
        writeNullableString(state, dest)
        writeNullableString(postalCode, dest)
        writeNullableString(country, dest)
        writeNullableString(region, dest)
    }

    /**
     * Returns only the type name, so logging an Address shows none of its values.
     */
    override fun toString(): String = "Address"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Address> = ModelParcelCreator(6)
    }
}
