/*
 * Horizontal progress chart model that adds four optional styled-string labels to
 * ProgressChartData. Every added field is optional, so validate only defers to the parent.
 * writeToParcel appends the four labels after the parent's fields, and the parcel constructor
 * reads them back in the same order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

import hr.telleza.services.ae.core.android.model.StyledString

import parcels.ParcelHelper

open class HorizontalProgressChartData : ProgressChartData {
    final override val typeName: String
        get() = kind

    private val kind = "HorizontalProgressChartData"

    /**
     * optional
     */
    var primaryLabel: StyledString? = null

    /**
     * optional
     */
    var secondaryLabel: StyledString? = null

    /**
     * optional
     */
    var caption2: StyledString? = null

    /**
     * optional
     */
    var footer: StyledString? = null

    /**
     * Create a new instance of this class.
     */
    constructor() {
    }

    /**
     * @see ProgressChartData.validate
     */
    final override fun validate() {
        super.validate()
    }

    /**
     * @see ProgressChartData.writeToParcel
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        // All four labels are StyledString?, so a swapped read order would raise no error but
        // would silently put, say, the footer text into caption2. The order primaryLabel,
        // secondaryLabel, caption2, footer must stay identical in writer and reader.
        super.writeToParcel(out, flags)
        ParcelHelper.writeOptionalParcelable(out, primaryLabel)
        ParcelHelper.writeOptionalParcelable(out, secondaryLabel)
        ParcelHelper.writeOptionalParcelable(out, caption2)
        ParcelHelper.writeOptionalParcelable(out, footer)
    }

    /**
     * Create a new instance of this class from the given parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        primaryLabel = ParcelHelper.readOptionalParcelable(parcel)
        secondaryLabel = ParcelHelper.readOptionalParcelable(parcel)
        caption2 = ParcelHelper.readOptionalParcelable(parcel)
        footer = ParcelHelper.readOptionalParcelable(parcel)
    }

    final override fun toString(): String {
        return "HorizontalProgressChartData"
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<HorizontalProgressChartData> = ModelParcelCreator2<HorizontalProgressChartData>(16)
    }
}
