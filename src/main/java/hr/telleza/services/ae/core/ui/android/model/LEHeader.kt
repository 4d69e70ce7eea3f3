package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.android.model.StyledString

import parcels.ParcelHelper

open class LEHeader : ListElement {
    var endText: StyledString? = null
    var startText: StyledString? = null
    final override val schemaTypeName: String
        get() = kind

    private val kind = "LEHeader"

    /**
     * optional
     */
    var title: StyledString? = null

    /**
     * optional
     */
    var subtitle: StyledString? = null

    /**
     * Create a new instance of this class.
     */
    constructor() {
    }

    /**
     * @see ListElement.reset
     */
    final override fun reset() {
    }

    /**
     * @see ListElement.writeToParcel
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        // All fields are optional, so each goes through the optional writer, title before
        // subtitle. reset has nothing to check.
        super.writeToParcel(out, flags)
        ParcelHelper.writeOptionalParcelable(out, title)
        ParcelHelper.writeOptionalParcelable(out, subtitle)
        ParcelHelper.writeOptionalParcelable(out, startText)
        ParcelHelper.writeOptionalParcelable(out, endText)
    }

    /**
     * Create a new instance of this class from the given parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Reads must mirror the write order. title and subtitle share a type, so a swap would go
        // unnoticed rather than fail.
        title = ParcelHelper.readOptionalParcelable(parcel)
        subtitle = ParcelHelper.readOptionalParcelable(parcel)
        startText = ParcelHelper.readOptionalParcelable(parcel)
        endText = ParcelHelper.readOptionalParcelable(parcel)
    }

    final override fun toString(): String {
        return "LEHeader"
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<LEHeader> = ModelParcelCreator2<LEHeader>(23)
    }
}
