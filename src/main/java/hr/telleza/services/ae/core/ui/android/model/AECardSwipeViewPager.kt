package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.readElement
import parcels.readNullableElement
import parcels.readNullableString
import parcels.writeElement
import parcels.writeNullableElement
import parcels.writeNullableString
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import hr.telleza.services.ae.core.android.model.ActionAbstract
import lorrirex.UiParcelCreator

/** Element model: the AEInteractiveValue fields, then its own; its CREATOR is UiParcelCreator kind 9. */
open class AECardSwipeViewPager : AEInteractiveValue {
    /** The cards, one a page. */
    var pages: List<CardViewPage> = emptyList()

    /** The id of the page to show first. */
    var selectedPageId: String? = null

    /** The action of the pager's button (a list selector picks the page); none in compact mode. */
    var action: ActionAbstract? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        pages = (0 until parcel.readInt()).map { parcel.readElement() as CardViewPage }
        selectedPageId = parcel.readNullableString()
        action = parcel.readNullableElement() as ActionAbstract?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(pages.size); pages.forEach { dest.writeElement(it) }
        writeNullableString(selectedPageId, dest)
        dest.writeNullableElement(action)
    }

    override fun toString(): String = "AECardSwipeViewPager"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AECardSwipeViewPager> = UiParcelCreator(9)
    }
}
