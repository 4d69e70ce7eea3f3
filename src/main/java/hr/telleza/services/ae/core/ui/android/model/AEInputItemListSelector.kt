/*
 * Models an input that opens an item list, with an optional image, a required styled title and a
 * required selector action, and carries it across Android parcels. After the AEInput fields,
 * writeToParcel writes the image through the nullable helper and the title and action through the
 * plain one. The Parcel constructor reads the three back in that order. validate checks for a
 * missing title before it checks selectorAction.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper

open class AEInputItemListSelector : AEInput {

    @JvmField
    val typeName19: String = AEInputItemListSelector::class.java.simpleName

    /*optional*/ @JvmField var image: ImageInfo? = null
    /*required*/ lateinit var title: StyledString
    /*required*/ lateinit var selectorAction: ActionAbstract

    final override fun validate() {
        super.validate()
        if (!this::title.isInitialized) {
            throw RuntimeException("Required response field title of type AEInputItemListSelector is missing")
        }
        if (!this::selectorAction.isInitialized) {
            throw RuntimeException("Required response field selectorAction of type AEInputItemListSelector is missing")
        }
    }

    final override fun getActionName(): String {
        return typeName19
    }

    final override fun toString(): String {
        return AEInputItemListSelector::class.java.simpleName
    }

    constructor() : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableElement(dest, image)
        // title and selectorAction are written with writeElement, which has no null form, so both
        // lateinit fields must be set before parceling or the property access throws.
        ParcelHelper.writeElement(dest, title)
        ParcelHelper.writeElement(dest, selectorAction)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // The image is read first so that it matches its write position ahead of the required
        // fields.
        this.image = ParcelHelper.readNullableElement(parcel) as ImageInfo?
        this.title = ParcelHelper.readElement(parcel) as StyledString
        this.selectorAction = ParcelHelper.readElement(parcel) as ActionAbstract
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInputItemListSelector> = object : Parcelable.Creator<AEInputItemListSelector> {
            override fun createFromParcel(parcel: Parcel): AEInputItemListSelector = AEInputItemListSelector(parcel)

            override fun newArray(size: Int): Array<AEInputItemListSelector?> = arrayOfNulls(size)
        }
    }
}
