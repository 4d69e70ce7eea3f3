package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.AEModelCreator
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import parcels.ParcelHelper

/**
 * Screen with a collapsing top, a content region under it, a scrolling body and a footer (each
 * optional, parcelled after the AEScreenBase fields); its CREATOR is AEModelCreator kind 27.
 */
open class AEScreenParallax : AEScreenBase {

    var top: AdaptiveElement? = null

    var content: AdaptiveElement? = null

    var body: AdaptiveElement? = null

    var footer: AdaptiveElement? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        top = ParcelHelper.readNullableParcelable(parcel) as AdaptiveElement?
        content = ParcelHelper.readNullableParcelable(parcel) as AdaptiveElement?
        body = ParcelHelper.readNullableParcelable(parcel) as AdaptiveElement?
        footer = ParcelHelper.readNullableParcelable(parcel) as AdaptiveElement?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        listOf(top, content, body, footer).forEach { ParcelHelper.writeNullableParcelable(dest, it) }
    }

    override fun getTypeName(): String = "AEScreenParallax"

    override fun toString(): String = "AEScreenParallax"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEScreenParallax> = AEModelCreator(27)
    }
}
