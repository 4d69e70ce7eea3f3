/*
 * Holds a promo banner's data and carries it through a Parcel: a required background image, plus
 * an optional gradient, title, subtitle and two optional actions. writeToParcel appends these
 * fields after the superclass data in a fixed order, and the Parcel constructor reads them in that
 * same order, so both sides must change together. validate checks only that background was set,
 * and every other field may stay null.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.ImageInfo
import parcels.readElement
import parcels.readNullableElement
import parcels.readNullableString
import parcels.writeElement
import parcels.writeNullableElement
import parcels.writeNullableString

open class AEPromoBanner : AdaptiveElement {

    final override fun getTypeName(): String = _typeName

    private val _typeName: String = "AEPromoBanner"

    // <editor-fold desc="Fields">
    lateinit var background: ImageInfo


    var gradient: ColorGradient? = null


    var title: String? = null


    var subtitle: String? = null


    var primaryAction: ActionAbstract? = null


    var secondaryAction: ActionAbstract? = null


    // </editor-fold>

    constructor() : super()

    /**
     * background is written as a required element, so writing it before it is assigned throws.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        with(dest) {
            dest.writeElement(background) //background : required
            writeNullableElement(gradient) //gradient : optional
            // title and subtitle use the nullable string helpers here and in the Parcel
            // constructor, so a null value is allowed to round-trip.
            title.writeNullableString(dest) //title : optional
            subtitle.writeNullableString(dest) //subtitle : optional
            writeNullableElement(primaryAction) //primaryAction : optional
            writeNullableElement(secondaryAction) //secondaryAction : optional
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        with(parcel) {
            background = readElement() as ImageInfo //background : required
            gradient = readNullableElement() as ColorGradient? //gradient : optional
            title = readNullableString() //title : optional
            subtitle = readNullableString() //subtitle : optional
            primaryAction = readNullableElement() as ActionAbstract? //primaryAction : optional
            secondaryAction = readNullableElement() as ActionAbstract? //secondaryAction : optional
        }
    }

    /**
     * Only background is checked, because the remaining fields are all nullable.
     */
    final override fun validate() {
        if (!this::background.isInitialized)
            throw RuntimeException("Required response field background of type AEPromoBanner is missing")
    }

    final override fun toString(): String = _typeName

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEPromoBanner> = object : Parcelable.Creator<AEPromoBanner> {
            override fun createFromParcel(parcel: Parcel): AEPromoBanner = AEPromoBanner(parcel)

            override fun newArray(size: Int): Array<AEPromoBanner?> = arrayOfNulls(size)
        }
    }
}
