/*
 * A parcelable base with no fields. Its writeToParcel and toString stay open so that subclasses
 * can add and parcel their own data.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import hr.telleza.android.kommons.stub.DataObject

open class WalletPushTokenizationDataAbstract() : DataObject {

    final override fun describeContents() = 0

    /**
     * Writes nothing because this class declares no fields, so a subclass overriding this method
     * begins with no base data to keep in order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun toString(): String = "WalletPushTokenizationDataAbstract"

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<WalletPushTokenizationDataAbstract> = CameraController<WalletPushTokenizationDataAbstract>(12)
    }

}
