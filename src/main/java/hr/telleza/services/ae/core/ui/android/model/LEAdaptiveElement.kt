/*
 * List element that wraps one required AdaptiveElement with an optional plain-string caption,
 * reported under the schema name LEAdaptiveElement. reset clears nothing here; it only throws when
 * element was never set. The parcel form is the ListElement fields, then element, then caption.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.ListElement

import parcels.ParcelHelper

open class LEAdaptiveElement : ListElement {
    final override val schemaTypeName: String
        get() = kind

    private val kind = "LEAdaptiveElement"

    /**
     * required
     */
    lateinit var element: AdaptiveElement

    /**
     * optional
     */
    var caption: String? = null

    /**
     * Create a new instance of this class.
     */
    constructor() {
    }

    /**
     * @see ListElement.reset
     */
    final override fun reset() {
        if (!::element.isInitialized) {
            throw RuntimeException("Required response field element of type LEAdaptiveElement is missing")
        }
    }

    /**
     * @see ListElement.writeToParcel
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        ParcelHelper.writeParcelable(out, element)
        // caption is a String? and goes through the string-value helper, whose argument order is
        // value then parcel, the reverse of the parcelable writers. readStringValue in the parcel
        // constructor is its counterpart.
        ParcelHelper.writeStringValue(caption, out)
    }

    /**
     * Create a new instance of this class from the given parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        element = ParcelHelper.readParcelable<AdaptiveElement>(parcel)
        caption = ParcelHelper.readStringValue(parcel)
    }

    final override fun toString(): String {
        return "LEAdaptiveElement"
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<LEAdaptiveElement> = ModelParcelCreator2<LEAdaptiveElement>(22)
    }
}
