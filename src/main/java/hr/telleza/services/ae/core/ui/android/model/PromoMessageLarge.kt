/*
 * A large promo message with a required background image and an optional headline, subheadline,
 * action, gradient and overlay colors, message, title and the inherited clickAction. writeToParcel
 * and the Parcel constructor walk the fields in the same order, starting with background and
 * ending with clickAction, so either side must change with the other.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper

open class PromoMessageLarge : PromoMessageAbstract {
    /**
     * Declared before background but written sixth, after colorGradient. The stream follows the
     * order in writeToParcel, not the declaration order.
     */
    var colorOverlay: ColorGradient? = null
    var message: StyledString? = null
    var title: StyledString? = null

    /**
     * The only required field. It is read with readParcelableNonNull and written with
     * writeParcelable, unlike the nullable fields.
     */
    lateinit var background: ImageInfo
    var headline: StyledString? = null
    var subheadline: StyledString? = null
    var action: ActionAbstract? = null
    var colorGradient: ColorGradient? = null

    @JvmOverloads
    constructor() {
    }

    constructor(parcel: Parcel) {
        this.background = ParcelHelper.readParcelableNonNull<ImageInfo>(parcel)
        this.headline = ParcelHelper.readNullableParcelable<StyledString>(parcel)
        this.subheadline = ParcelHelper.readNullableParcelable<StyledString>(parcel)
        this.action = ParcelHelper.readNullableParcelable<ActionAbstract>(parcel)
        this.colorGradient = ParcelHelper.readNullableParcelable<ColorGradient>(parcel)
        this.colorOverlay = ParcelHelper.readNullableParcelable<ColorGradient>(parcel)
        this.message = ParcelHelper.readNullableParcelable<StyledString>(parcel)
        this.title = ParcelHelper.readNullableParcelable<StyledString>(parcel)
        this.clickAction = ParcelHelper.readNullableParcelable<ActionAbstract>(parcel)
    }

    /**
     * Throws if background was never set, since it is lateinit.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeParcelable(dest, this.background)
        ParcelHelper.writeNullableParcelable(dest, this.headline)
        ParcelHelper.writeNullableParcelable(dest, this.subheadline)
        ParcelHelper.writeNullableParcelable(dest, this.action)
        ParcelHelper.writeNullableParcelable(dest, this.colorGradient)
        ParcelHelper.writeNullableParcelable(dest, this.colorOverlay)
        ParcelHelper.writeNullableParcelable(dest, this.message)
        ParcelHelper.writeNullableParcelable(dest, this.title)
        ParcelHelper.writeNullableParcelable(dest, this.clickAction)
    }

    final override fun toString(): String {
        return "PromoMessageLarge"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PromoMessageLarge> = ModelParcelCreator3(16)
    }
}
