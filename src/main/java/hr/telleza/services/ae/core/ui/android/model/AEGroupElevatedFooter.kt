/*
 * Group that adds one optional footer element after the parent group's data. writeToParcel appends
 * the footer through the nullable helper and the parcel constructor reads it back in the same
 * position, so the footer may be absent on both sides. validate adds no checks beyond the
 * parent's.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import lorrirex.UiParcelCreator
import parcels.ParcelHelper

open class AEGroupElevatedFooter : AEGroupAbstract {
    private val typeName15 = AEGroupElevatedFooter::class.java.simpleName

    final override fun getTypeName(): String = typeName15

    var footer: AdaptiveElement? = null

    final override fun validate() {
        super.validate()

    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        ParcelHelper.writeNullableParcelable(dest, footer)
    }

    final override fun toString() = typeName15

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupElevatedFooter> = UiParcelCreator<AEGroupElevatedFooter>(
            19
        )
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // The cast throws if a non-null value of another type was stored at this position.
        footer = ParcelHelper.readNullableParcelable(parcel) as AdaptiveElement?

    }
}
