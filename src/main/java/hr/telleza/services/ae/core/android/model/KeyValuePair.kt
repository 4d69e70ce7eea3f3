/*
 * Models a key paired with an optional string value, built on AbstractPair, and adds that value to
 * its Parcel form. The superclass writes and reads its own fields first, then this class appends
 * or reads the nullable value, so both directions must keep that order.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

open class KeyValuePair : AbstractPair {
    /**
     * Gets the schema type name.
     * Schema Default value: KeyValuePair
     */
    open val schemaTypeName: String = "KeyValuePair"

    /**
     * Gets or sets the value that corresponds to the key.
     */
    var value: String? = null

    constructor() {
    }

    /**
     * Fails with a RuntimeException when the inherited key is null; a null value is still allowed.
     */
    open fun checkValidity() {
        if (key == null) {
            throw RuntimeException("Required response field key of type AbstractPair is missing")
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableString(value, dest)
    }

    constructor(key: String, value: String? = null) : super(key) {
        this.value = value
    }

    override fun toString() = "KeyValuePair"

    constructor(`in`: Parcel) : super(`in`) {
        value = ParcelHelper.readNullableString(`in`)
    }

    companion object {
        const val SCHEMA_TYPE_NAME = "KeyValuePair"

        @JvmField
        val CREATOR: Parcelable.Creator<KeyValuePair?> = ModelParcelCreator(14)
    }
}
