/*
 * Carries an optional list of promo messages and writes it to a Parcel as a count followed by each
 * message.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper

/**
 * Login/authentication view data
 */
open class PreloginData : DataObject {
    /**
     * Promo messages
     */
    var messages: List<PromoMessageAbstract>? = null

    @JvmOverloads
    constructor() {
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as count -1 with no elements. An empty list is written as 0, so
        // the two cases stay distinct in the stream.
        dest.writeInt(this.messages?.size ?: -1)
        if (this.messages != null) {
            for (element1 in this.messages!!) {
                ParcelHelper.writeParcelable(dest, element1)
            }
        }
    }

    final override fun toString(): String {
        return "PreloginData"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PreloginData> = ModelParcelCreator3(10)
    }
}
