/*
 * Holds one step with a required key and title and an optional subtitle. The step is written to
 * and read from a Parcel in the order key, subtitle, title.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper

open class ProgressStep : DataObject {

    /**
     * Open so subclasses can override it; it is not written to the Parcel.
     */
    open val typeName: String = "ProgressStep"

    lateinit var key: String
    var subtitle: String? = null
    lateinit var title: String

    @JvmOverloads
    constructor() {
    }

    /**
     * Reads key, subtitle and title in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        this.key = ParcelHelper.readString(parcel)
        this.subtitle = ParcelHelper.readNullableString(parcel)
        this.title = ParcelHelper.readString(parcel)
    }

    /**
     * key and title are lateinit, so isInitialized shows whether each was set. subtitle is
     * optional and not checked.
     */
    open fun validate() {
        if (!this::key.isInitialized) {
            throw RuntimeException("Required response field key of type ProgressStep is missing")
        }
        if (!this::title.isInitialized) {
            throw RuntimeException("Required response field title of type ProgressStep is missing")
        }
    }

    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.key)
        ParcelHelper.writeNullableString(this.subtitle, dest)
        dest.writeString(this.title)
    }

    override fun toString(): String {
        return "ProgressStep"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProgressStep> = ModelParcelCreator3(13)
    }
}
