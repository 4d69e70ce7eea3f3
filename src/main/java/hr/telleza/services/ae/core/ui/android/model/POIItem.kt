/*
 * Holds one map point of interest and moves it through an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. Required
 * fields are lateinit or notNull delegates and stay unset until assigned; validate reports the
 * first unset one with a RuntimeException.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import kotlin.properties.Delegates
import parcels.ParcelHelper
import lists.ListHelper

/**
 * POI item designates an element spotted somewhere on the map.
 */
open class POIItem : DataObject {
    /**
     * POI id
     */
    lateinit var id: String
    lateinit var countryId: String
    /**
     * Country name
     */
    lateinit var countryName: String
    /**
     * POI status
     */
    lateinit var status: String
    /**
     * POI type
     */
    var type: Int by Delegates.notNull()
    /**
     * Longitude
     */
    var lon: Double by Delegates.notNull()
    /**
     * Latitude
     */
    var lat: Double by Delegates.notNull()
    /**
     * The three optional values are written with writeNullableString and read with
     * readNullableString, so unlike the required strings they may stay null. validate does not
     * check them.
     */
    var optionalValue1: String? = null
    var optionalValue2: String? = null
    var optionalValue3: String? = null
    /**
     * POI services
     */
    lateinit var services: List<String>

    @JvmOverloads
    constructor() {
    }

    /**
     * Calls the empty constructor first, then reads fields in exactly the order writeToParcel
     * writes them; any mismatch shifts every later value. A negative services count leaves
     * services unset, which validate then reports.
     */
    constructor(parcel: Parcel) : this() {
        this.id = ParcelHelper.readString(parcel)
        this.countryId = ParcelHelper.readString(parcel)
        this.countryName = ParcelHelper.readString(parcel)
        this.status = ParcelHelper.readString(parcel)
        this.type = parcel.readInt()
        this.lon = parcel.readDouble()
        this.lat = parcel.readDouble()
        this.optionalValue1 = ParcelHelper.readNullableString(parcel)
        this.optionalValue2 = ParcelHelper.readNullableString(parcel)
        this.optionalValue3 = ParcelHelper.readNullableString(parcel)
        val size = parcel.readInt()
        if (size >= 0) {
            this.services = ListHelper.newList("<set-?>")
            // 0..size-1 runs size times: size 3 reads three strings, and size 0 gives an empty
            // range and an empty list.
            for (i in 0..size-1) {
                (this.services as MutableList<String>).add(ParcelHelper.readString(parcel))
            }
        }
    }

    /**
     * The lateinit strings are tested with isInitialized. The notNull delegates have no such test,
     * so each one is read, and the IllegalStateException thrown when it is unset is turned into a
     * RuntimeException that names the field.
     */
    open fun validate() {
        if (!this::id.isInitialized) {
            throw RuntimeException("Required response field id of type POIItem is missing")
        }
        if (!this::countryId.isInitialized) {
            throw RuntimeException("Required response field countryId of type POIItem is missing")
        }
        if (!this::countryName.isInitialized) {
            throw RuntimeException("Required response field countryName of type POIItem is missing")
        }
        if (!this::status.isInitialized) {
            throw RuntimeException("Required response field status of type POIItem is missing")
        }
        try {
            type
        } catch (exc: java.lang.IllegalStateException) {
            throw RuntimeException("Required response field type of type POIItem is missing")
        }
        try {
            lon
        } catch (exc: java.lang.IllegalStateException) {
            throw RuntimeException("Required response field lon of type POIItem is missing")
        }
        try {
            lat
        } catch (exc: java.lang.IllegalStateException) {
            throw RuntimeException("Required response field lat of type POIItem is missing")
        }
        if (!this::services.isInitialized) {
            throw RuntimeException("Required response field services of type POIItem is missing")
        }
    }

    final override fun describeContents(): Int {
        return 0
    }

    /**
     * Reading an unset required field here throws, so every required field must be set before
     * writing. services is written as its size followed by each string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.countryId)
        dest.writeString(this.countryName)
        dest.writeString(this.status)
        dest.writeInt(this.type)
        dest.writeDouble(this.lon)
        dest.writeDouble(this.lat)
        ParcelHelper.writeNullableString(this.optionalValue1, dest)
        ParcelHelper.writeNullableString(this.optionalValue2, dest)
        ParcelHelper.writeNullableString(this.optionalValue3, dest)
        dest.writeInt(this.services.size)
        for (element in this.services) {
            dest.writeString(element)
        }
    }

    override fun toString(): String {
        return "POIItem"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<POIItem> = ModelParcelCreator3(6)
    }
}
