/*
 * Holds a required list of ProductViewPage and an optional action, and carries them through a
 * Parcel. The pages are written as a count followed by each element, and the action goes through
 * the nullable element helpers. The Parcel constructor reads both back in the same order after the
 * superclass data, and validate throws if pages was never set.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.readElement
import parcels.readNullableElement
import parcels.writeElement
import parcels.writeNullableElement

open class AEProductSwipeViewPager : AEInteractiveValue {

    final override fun getTypeName(): String = _typeName

    private val _typeName: String = "AEProductSwipeViewPager"

    // <editor-fold desc="Fields">
    lateinit var pages: List<ProductViewPage>


    var action: ActionAbstract? = null


    // </editor-fold>

    constructor() : super()

    /**
     * pages is written with no null marker, so it must be assigned before this runs; reading its
     * size while unset throws.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        with(dest) {
            //pages : required
            writeInt(pages.size); pages.forEach { dest.writeElement(it) }
            writeNullableElement(action) //action : optional
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        with(parcel) {
            //pages : required
            val pagesCount = readInt()
            // A negative count leaves pages unassigned, and validate then reports it as missing; a
            // count of 0 gives an empty list.
            if (pagesCount >= 0) {
                pages = mutableListOf()
                for (i in (0 until pagesCount))
                    (pages as MutableList<ProductViewPage>).add(readElement() as ProductViewPage)
            }
            // action is read after the pages to match the order used in writeToParcel.
            action = readNullableElement() as ActionAbstract? //action : optional
        }
    }

    final override fun validate() {
        super.validate()
        if (!this::pages.isInitialized)
            throw RuntimeException("Required response field pages of type AEProductSwipeViewPager is missing")
    }

    final override fun toString(): String = _typeName

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEProductSwipeViewPager> = object : Parcelable.Creator<AEProductSwipeViewPager> {
            override fun createFromParcel(parcel: Parcel): AEProductSwipeViewPager = AEProductSwipeViewPager(parcel)

            override fun newArray(size: Int): Array<AEProductSwipeViewPager?> = arrayOfNulls(size)
        }
    }
}
