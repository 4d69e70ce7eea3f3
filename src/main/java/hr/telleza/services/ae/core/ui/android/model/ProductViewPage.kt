/*
 * Describes one product page: an id, optional key-value details, four ordered actions plus a close
 * action, header and footer text, a background color and images, an overlay and analytics strings.
 * Its only behaviour is writeToParcel, which writes every field in a fixed sequence, so any reader
 * has to consume them in that same sequence.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper

open class ProductViewPage : DataObject {
    /**
     * id and backgroundColor are lateinit, so writeToParcel throws if either is unset.
     */
    lateinit var id: String
    /**
     * Written as -1 when null, otherwise as its size followed by each pair.
     */
    var details: List<KeyValuePair>? = null
    var primaryAction: ActionAbstract? = null
    /**
     * Secondary action
     */
    var secondaryAction: ActionAbstract? = null
    var tertiaryAction: ActionAbstract? = null
    var quaternaryAction: ActionAbstract? = null
    /**
     * Optional header text
     */
    var headerText: StyledString? = null
    /**
     * Optional footer text
     */
    var footerText: StyledString? = null
    /**
     * Defaults to false and is written with writeBoolean, between footerText and closeAction.
     */
    var showCloseButton: Boolean = false
    /**
     * Optional close button action
     */
    var closeAction: ActionAbstract? = null
    lateinit var backgroundColor: String
    /**
     * Optional background image
     */
    var backgroundImage: ImageInfo? = null
    /**
     * Optional overlay image
     */
    var overlayImage: ImageInfo? = null
    /**
     * Custom view overlay
     */
    var overlay: ViewPageOverlay? = null
    /**
     * Analytics code
     */
    var analyticsCode: String? = null
    /**
     * Analytics label
     */
    var analyticsLabel: String? = null

    @JvmOverloads
    constructor() {
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeInt(this.details?.size ?: -1)
        if (this.details != null) {
            for (element1 in this.details!!) {
                ParcelHelper.writeParcelable(dest, element1)
            }
        }
        // Each nullable object gets its own writeNullableParcelable call, and the order of these
        // calls is the stream layout, so moving one moves every later field.
        ParcelHelper.writeNullableParcelable(dest, this.primaryAction)
        ParcelHelper.writeNullableParcelable(dest, this.secondaryAction)
        ParcelHelper.writeNullableParcelable(dest, this.tertiaryAction)
        ParcelHelper.writeNullableParcelable(dest, this.quaternaryAction)
        ParcelHelper.writeNullableParcelable(dest, this.headerText)
        ParcelHelper.writeNullableParcelable(dest, this.footerText)
        ParcelHelper.writeBoolean(dest, this.showCloseButton)
        ParcelHelper.writeNullableParcelable(dest, this.closeAction)
        // Written with plain writeString, unlike the nullable analytics strings at the end.
        dest.writeString(this.backgroundColor)
        ParcelHelper.writeNullableParcelable(dest, this.backgroundImage)
        ParcelHelper.writeNullableParcelable(dest, this.overlayImage)
        ParcelHelper.writeNullableParcelable(dest, this.overlay)
        ParcelHelper.writeNullableString(this.analyticsCode, dest)
        ParcelHelper.writeNullableString(this.analyticsLabel, dest)
    }

    final override fun toString(): String {
        return "ProductViewPage"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductViewPage> = ModelParcelCreator3(11)
    }
}
