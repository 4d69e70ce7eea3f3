/*
 * Pairs a key name with a secret as a Parcelable; both strings are written in a fixed order, and
 * reading is left to the shared creator.
 */
package hr.fenlevik.mobile.smap.services.authentication.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.DataObjectCreator
import hr.telleza.android.kommons.stub.DataObject

open class SecretPair() : DataObject {
    /**
     * Sets both fields, while the no-argument constructor leaves both unset until assigned.
     */
    constructor(
        keyName: String,
        secret: String
    ) : this() {
        this.keyName = keyName
        this.secret = secret
    }

    lateinit var keyName: String
    lateinit var secret: String

    val name = "SecretPair"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // `keyName` goes first and `secret` second, and the reading side must follow the same
        // order.
        dest.writeString(keyName)
        dest.writeString(secret)
    }

    final override fun describeContents(): Int = 0

    /**
     * Returns a fixed label, so neither field shows up in string output.
     */
    final override fun toString(): String = "SecretPair"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecretPair> = DataObjectCreator(19)
    }
}
