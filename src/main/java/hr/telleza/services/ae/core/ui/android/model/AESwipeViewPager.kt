package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.readElement
import parcels.writeElement
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.AEInteractiveValue

/** Element model: the AEInteractiveValue fields, then its own; its CREATOR is ActionModelCreator kind 3. */
open class AESwipeViewPager : AEInteractiveValue {
    /** The pages, each with the key-value pairs it sends while selected. */
    var pages: List<ViewPage> = emptyList()

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        pages = (0 until parcel.readInt()).map { parcel.readElement() as ViewPage }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(pages.size); pages.forEach { dest.writeElement(it) }
    }

    override fun toString(): String = "AESwipeViewPager"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AESwipeViewPager> = ActionModelCreator(3)
    }
}
