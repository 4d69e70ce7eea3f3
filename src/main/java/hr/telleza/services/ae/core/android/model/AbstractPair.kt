/*
 * Minimal pair model holding only a required key, parcelled as a single string. The key can be set
 * through the one-argument constructor or later; the no-argument constructor leaves it unset.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper

open class AbstractPair: DataObject
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AbstractPair> = object : Parcelable.Creator<AbstractPair> {
            override fun createFromParcel(parcel: Parcel): AbstractPair =
                    AbstractPair(parcel)

            override fun newArray(p0: Int): Array<AbstractPair?> =
                    arrayOfNulls(p0)
        }

        /**
         * Compile-time copy of the type name, readable without an instance.
         */
        const val SCHEMA_TYPE_NAME = "AbstractPair"
    }

    lateinit var key: String
    private val schemaTypeName = "AbstractPair"
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	// Throws if key has not been set.
    	parcel.writeString(key)
    }

    constructor() {}
    constructor(key: String)
    {
        this.key = key
    }

    constructor(parcel: Parcel): this()
    {
    	key = ParcelHelper.readString(parcel)
    }
    override fun toString(): String = "AbstractPair"

}
