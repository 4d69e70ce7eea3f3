/*
 * A promo message with a required title and an optional text, image, body and actions, plus the
 * clickAction it inherits from PromoMessageAbstract. The Parcel constructor and writeToParcel walk
 * the fields in the same order, so the two must be changed together.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import parcels.ParcelHelper

open class PromoMessage : PromoMessageAbstract {
    var body: String? = null
    var closeAction: ActionAbstract? = null
    /**
     * title is the only lateinit field here, so writing throws if it is unset.
     */
    lateinit var title: String
    var text: String? = null
    var image: ImageInfo? = null
    var primaryAction: ActionAbstract? = null
    var secondaryAction: ActionAbstract? = null

    @JvmOverloads
    constructor() {
    }

    /**
     * This constructor does not call this() and reads title first. clickAction is read last
     * because it belongs to the parent, whose own writeToParcel writes nothing.
     */
    constructor(parcel: Parcel) {
        this.title = ParcelHelper.readString(parcel)
        this.text = ParcelHelper.readNullableString(parcel)
        this.image = ParcelHelper.readNullableParcelable<ImageInfo>(parcel)
        this.primaryAction = ParcelHelper.readNullableParcelable<ActionAbstract>(parcel)
        this.secondaryAction = ParcelHelper.readNullableParcelable<ActionAbstract>(parcel)
        this.body = ParcelHelper.readNullableString(parcel)
        this.closeAction = ParcelHelper.readNullableParcelable<ActionAbstract>(parcel)
        this.clickAction = ParcelHelper.readNullableParcelable<ActionAbstract>(parcel)
    }

    /**
     * Field order must match the Parcel constructor: title, text, image, both actions, then body, closeAction and clickAction.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        ParcelHelper.writeNullableString(this.text, dest)
        ParcelHelper.writeNullableParcelable(dest, this.image)
        ParcelHelper.writeNullableParcelable(dest, this.primaryAction)
        ParcelHelper.writeNullableParcelable(dest, this.secondaryAction)
        ParcelHelper.writeNullableString(this.body, dest)
        ParcelHelper.writeNullableParcelable(dest, this.closeAction)
        ParcelHelper.writeNullableParcelable(dest, this.clickAction)
    }

    final override fun toString(): String {
        return "PromoMessage"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PromoMessage> = ModelParcelCreator3(14)
    }
}
