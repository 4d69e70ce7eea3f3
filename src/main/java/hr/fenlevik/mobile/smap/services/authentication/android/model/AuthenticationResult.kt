/*
 * Holds an authentication id that crosses process boundaries as a Parcelable; only `authId` is
 * written, and reading is left to the shared creator.
 */
package hr.fenlevik.mobile.smap.services.authentication.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.DataObjectCreator
import hr.telleza.android.kommons.stub.DataObject

open class AuthenticationResult() : DataObject {

    /**
     * Must be set before writeToParcel runs, or the lateinit access throws.
     */
    lateinit var authId: String

    final override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(authId)
    }

    final override fun describeContents(): Int = 0

    final override fun toString(): String = "AuthenticationResult"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationResult> = DataObjectCreator(17)

    }

}
