/*
 * Holds a timer's end timestamp and pattern as strings and writes both to a Parcel, endTimestamp
 * first.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject

class TimerData : DataObject {
    lateinit var endTimestamp: String
    lateinit var pattern: String

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimerData> = ModelParcelCreator3(26)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both fields are lateinit and must be set before writing, or
     * UninitializedPropertyAccessException is thrown.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.endTimestamp)
        dest.writeString(this.pattern)
    }

    override fun toString(): String {
        return "TimerData"
    }

}
