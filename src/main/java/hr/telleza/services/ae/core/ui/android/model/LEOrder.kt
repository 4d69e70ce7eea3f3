package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.android.model.StyledString

import parcels.ParcelHelper

open class LEOrder : ListElement {
    var endImageAction: ActionAbstract? = null
    var startLine4: StyledString? = null
    var startLine3: StyledString? = null
    var startLine2: StyledString? = null
    final override val schemaTypeName: String
        get() = kind

    private val kind = "LEOrder"

    /**
     * optional
     */
    var primaryAction: ActionAbstract? = null

    /**
     * optional
     */
    var secondaryAction: ActionAbstract? = null

    /**
     * optional
     */
    var title: StyledString? = null

    /**
     * optional
     */
    var subtitle: StyledString? = null

    /**
     * optional
     */
    var detail: StyledString? = null

    /**
     * optional
     */
    var footer: StyledString? = null

    /**
     * optional
     */
    var code: String? = null

    /**
     * optional
     */
    var trailingAction: ActionAbstract? = null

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
        // Base element fields come first, then the twelve fields of this class in a fixed order.
        // The parcel constructor reads them back in the same order.
        super.writeToParcel(out, flags)
        ParcelHelper.writeOptionalParcelable(out, primaryAction)
        ParcelHelper.writeOptionalParcelable(out, secondaryAction)
        ParcelHelper.writeOptionalParcelable(out, title)
        ParcelHelper.writeOptionalParcelable(out, subtitle)
        ParcelHelper.writeOptionalParcelable(out, detail)
        ParcelHelper.writeOptionalParcelable(out, footer)
        // code is a String, not a Parcelable, so it uses the string-value helper. Its arguments
        // are value then parcel, the reverse of the other writers.
        ParcelHelper.writeStringValue(code, out)
        ParcelHelper.writeOptionalParcelable(out, trailingAction)
        ParcelHelper.writeOptionalParcelable(out, endImageAction)
        ParcelHelper.writeOptionalParcelable(out, startLine2)
        ParcelHelper.writeOptionalParcelable(out, startLine3)
        ParcelHelper.writeOptionalParcelable(out, startLine4)
    }

    /**
     * Create a new instance of this class from the given parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Several fields share a type: four actions and seven styled strings. Reading them out of
        // order would assign values to the wrong fields without any error.
        primaryAction = ParcelHelper.readOptionalParcelable(parcel)
        secondaryAction = ParcelHelper.readOptionalParcelable(parcel)
        title = ParcelHelper.readOptionalParcelable(parcel)
        subtitle = ParcelHelper.readOptionalParcelable(parcel)
        detail = ParcelHelper.readOptionalParcelable(parcel)
        footer = ParcelHelper.readOptionalParcelable(parcel)
        code = ParcelHelper.readStringValue(parcel)
        trailingAction = ParcelHelper.readOptionalParcelable(parcel)
        endImageAction = ParcelHelper.readOptionalParcelable(parcel)
        startLine2 = ParcelHelper.readOptionalParcelable(parcel)
        startLine3 = ParcelHelper.readOptionalParcelable(parcel)
        startLine4 = ParcelHelper.readOptionalParcelable(parcel)
    }

    final override fun toString(): String {
        return "LEOrder"
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<LEOrder> = ModelParcelCreator2<LEOrder>(24)
    }
}
