/*
 * Represents a contact by a required identifier and an optional name. It offers a check that the
 * identifier was set, and its Parcel write and read share one order: identifier, then the nullable
 * name.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper

open class UserContact : DataObject {
    open val schemaTypeName: String = "UserContact"
    lateinit var identifier: String
    var name: String? = null

    constructor()

    /**
     * Lets callers that already have the identifier build a contact directly; name defaults to
     * null.
     */
    constructor(identifier: String, name: String? = null) {
        this.identifier = identifier
        this.name = name
    }

    /**
     * Throws RuntimeException when identifier was never assigned, for example after the no-arg
     * constructor.
     */
    open fun checkValidity() {
        if (this::identifier.isInitialized)
            return
        throw RuntimeException("Required response field identifier of type UserContact is missing")
    }

    companion object {
        const val SCHEMA_TYPE_NAME: String = "UserContact"
        @JvmField
        val CREATOR: Parcelable.Creator<UserContact> = ModelParcelCreator3(29)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.identifier)
        ParcelHelper.writeNullableString(this.name, dest)
    }

    /**
     * Reads identifier, then name, matching the order writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this() {
        this.identifier = ParcelHelper.readString(parcel)
        this.name = ParcelHelper.readNullableString(parcel)
    }

    override fun toString(): String {
        return "UserContact"
    }

}
