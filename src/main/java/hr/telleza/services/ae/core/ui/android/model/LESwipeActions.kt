/*
 * Carries the content of one swipe-action list row and moves it through an Android Parcel. The row
 * content is images, a styled title and subtitle, accessibility text, icons, a primary action,
 * further actions and an enabled flag. writeToParcel lets the ListElement base write first and
 * then appends this class's fields. The Parcel constructor calls the base reader first and then
 * reads the same fields back in the same order, so the two must be changed together.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import lists.ListHelper

import app.parcel.ModelParcelCreator2

import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.android.model.StyledString

import parcels.ParcelHelper

open class LESwipeActions : ListElement {
    var swipeActionsOpen: Boolean? = null
    var statusIcon2: ImageInfo? = null
    var statusIcon1: ImageInfo? = null
    var startIcon: ImageInfo? = null

    /**
     * Returned by schemaTypeName, which is final, so every instance reports this schema type,
     * subclasses included.
     */
    val typeName = "LESwipeActions"

    var leadingImage: ImageInfo? = null
    var title: StyledString? = null
    var subtitle: StyledString? = null
    var accessibilityLabel: String? = null

    var primaryIcon: ImageInfo? = null
    var secondaryIcon: ImageInfo? = null
    var primaryAction: ActionAbstract? = null
    var actions: List<ActionAbstract>? = null

    var enabled: Boolean = false

    constructor() : super()

    final override fun reset() {}
    final override val schemaTypeName: String get() = typeName
    final override fun toString(): String = "LESwipeActions"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableParcelable(dest, leadingImage)
        ParcelHelper.writeNullableParcelable(dest, title)
        ParcelHelper.writeNullableParcelable(dest, subtitle)
        ParcelHelper.writeNullableString(accessibilityLabel, dest)
        ParcelHelper.writeNullableParcelable(dest, primaryIcon)
        ParcelHelper.writeNullableParcelable(dest, secondaryIcon)
        ParcelHelper.writeNullableParcelable(dest, primaryAction)
        // A null list is written as the count -1 and an empty one as 0, so the reader can tell
        // them apart; three actions write 3 followed by the three elements.
        if (actions != null) {
            dest.writeInt(actions!!.size)
            for (e in actions!!) {
                ParcelHelper.writeParcelable(dest, e)
            }
        } else {
            dest.writeInt(-1)
        }
        ParcelHelper.writeBoolean(dest, enabled)
    }

    constructor(parcel: Parcel) : super(parcel) {
        leadingImage = ParcelHelper.readNullableParcelable<ImageInfo>(parcel)
        title = ParcelHelper.readNullableParcelable<StyledString>(parcel)
        subtitle = ParcelHelper.readNullableParcelable<StyledString>(parcel)
        accessibilityLabel = ParcelHelper.readNullableString(parcel)
        primaryIcon = ParcelHelper.readNullableParcelable<ImageInfo>(parcel)
        secondaryIcon = ParcelHelper.readNullableParcelable<ImageInfo>(parcel)
        primaryAction = ParcelHelper.readNullableParcelable<ActionAbstract>(parcel)
        val actions_size: Int = parcel.readInt()
        // A negative count leaves actions null, while 0 yields an empty list. Each readNext call
        // returns the next index, and the loop stops once that index reaches the count.
        if (actions_size >= 0) {
            this.actions = ArrayList<ActionAbstract>()
            var i = 0
            while (i < actions_size) {
                i = ListHelper.readNext(parcel, this.actions as MutableList<ActionAbstract>, i, 1)
            }
        }
        enabled = ParcelHelper.readBoolean(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LESwipeActions> =
            ModelParcelCreator2(26)
    }
}
