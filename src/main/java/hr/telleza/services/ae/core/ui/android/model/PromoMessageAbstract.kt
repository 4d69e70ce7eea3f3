/*
 * Base type for promo messages. It holds the optional clickAction shared by subclasses, but its
 * own writeToParcel writes nothing, so each subclass writes clickAction itself.
 */
package hr.telleza.services.ae.core.ui.android.model

import hr.telleza.services.ae.core.android.model.ActionAbstract

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject

open class PromoMessageAbstract : DataObject {
    var clickAction: ActionAbstract? = null
    @JvmOverloads
    constructor() {
    }

    /**
     * Final, so every promo variant reports 0 content flags.
     */
    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun toString(): String {
        return "PromoMessageAbstract"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PromoMessageAbstract> = ModelParcelCreator3(15)
    }
}
