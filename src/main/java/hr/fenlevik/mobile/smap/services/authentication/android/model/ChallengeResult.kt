/*
 * Holds a challenge string as a Parcelable, writing only `challenge`, with CREATOR as the shared
 * creator.
 */
package hr.fenlevik.mobile.smap.services.authentication.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.DataObjectCreator
import hr.telleza.android.kommons.stub.DataObject

open class ChallengeResult() : DataObject {

    /**
     * Unset until assigned, and writing to a parcel before then throws.
     */
    lateinit var challenge: String

    final override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(challenge)
    }

    final override fun describeContents(): Int = 0

    final override fun toString(): String = "ChallengeResult"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeResult> = DataObjectCreator(18)

    }

}
