package hr.telleza.android.virtualbranch.ws.virtualbranch.response

import android.os.Parcel
import android.os.Parcelable
import common.util.ModelCreator
import hr.telleza.android.kommons.stub.DataObject

/** Virtual-branch response model; only its parcel form is used so far (ModelCreator kind 4). */
open class VBUser() : DataObject {
    constructor(parcel: Parcel) : this()

    final override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun toString(): String = "VBUser"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VBUser> = ModelCreator(4)
    }
}
