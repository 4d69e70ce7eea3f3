/*
 * Selectable list entry with required list and selected labels, an optional subtitle, action,
 * key-value items and icons, and a selected flag that defaults to true. reset throws when either
 * required label is unset. writeToParcel lays out the ListElement fields, the two labels,
 * subtitle, action, a length-prefixed items list, the three icons and finally selected. The parcel
 * constructor consumes the same sequence, so the two must change together.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import lists.ListHelper

import app.parcel.ModelParcelCreator2

import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.android.model.StyledString

import parcels.ParcelHelper

open class LESelectable : ListElement {
    var showSelectionDot: Boolean? = null
    var additionalData: List<KeyValuePair>? = null
    var selectedHint: StyledString? = null
    final override val schemaTypeName: String
        get() = kind

    private val kind = "LESelectable"

    /**
     * optional
     * Default: true
     */
    var selected: Boolean = true

    /**
     * required
     */
    lateinit var listLabel: StyledString

    /**
     * required
     */
    lateinit var selectedLabel: StyledString

    /**
     * optional
     */
    var subtitle: StyledString? = null

    /**
     * optional
     */
    var action: ActionAbstract? = null

    /**
     * optional
     */
    var items: MutableList<KeyValuePair>? = null

    /**
     * optional
     */
    var leadingIcon: ImageInfo? = null

    /**
     * optional
     */
    var selectedIcon: ImageInfo? = null

    /**
     * optional
     */
    var trailingIcon: ImageInfo? = null

    /**
     * Create a new instance of this class.
     */
    constructor() {
    }

    /**
     * @see ListElement.reset
     */
    final override fun reset() {
        // Checks run in declaration order, so when both labels are missing the error names
        // listLabel.
        if (!::listLabel.isInitialized) {
            throw RuntimeException("Required response field listLabel of type LESelectable is missing")
        }
        if (!::selectedLabel.isInitialized) {
            throw RuntimeException("Required response field selectedLabel of type LESelectable is missing")
        }
    }

    /**
     * @see ListElement.writeToParcel
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        ParcelHelper.writeParcelable(out, listLabel)
        ParcelHelper.writeParcelable(out, selectedLabel)
        ParcelHelper.writeOptionalParcelable(out, subtitle)
        ParcelHelper.writeOptionalParcelable(out, action)
        // The list is length-prefixed. Two items write 2 followed by two parcelables, an empty
        // list writes 0, and null writes -1 with nothing after it.
        if (items != null) {
            out.writeInt(items!!.size)
            for (value in items!!) {
                ParcelHelper.writeParcelable(out, value)
            }
        } else {
            out.writeInt(-1)
        }
        ParcelHelper.writeOptionalParcelable(out, leadingIcon)
        ParcelHelper.writeOptionalParcelable(out, selectedIcon)
        ParcelHelper.writeOptionalParcelable(out, trailingIcon)
        ParcelHelper.writeBooleanValue(out, selected)
    }

    /**
     * Create a new instance of this class from the given parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        listLabel = ParcelHelper.readParcelable<StyledString>(parcel)
        selectedLabel = ParcelHelper.readParcelable<StyledString>(parcel)
        subtitle = ParcelHelper.readOptionalParcelable(parcel)
        action = ParcelHelper.readOptionalParcelable(parcel)
        val items_size = parcel.readInt()
        // Only a negative size leaves items null. A size of 0 yields an empty list, so empty and
        // null stay distinct after a round trip.
        if (items_size >= 0) {
            items = ArrayList<KeyValuePair>()
            // the helper reads one element into the list and returns the next index
            var i = 0
            // The loop advances by the index the helper returns and stops once that index reaches
            // items_size; for a size of 2, i goes from 0 to 1 to 2.
            while (i < items_size) {
                i = ListHelper.readNext(parcel, items!!, i, 1)
            }
        }
        leadingIcon = ParcelHelper.readOptionalParcelable(parcel)
        selectedIcon = ParcelHelper.readOptionalParcelable(parcel)
        trailingIcon = ParcelHelper.readOptionalParcelable(parcel)
        // selected is the last value in the layout, after the three icons, matching where
        // writeToParcel puts it. An instance that never set it carries its default of true.
        selected = ParcelHelper.readBooleanValue(parcel)
    }

    final override fun toString(): String {
        return "LESelectable"
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<LESelectable> = ModelParcelCreator2<LESelectable>(25)
    }
}
