/*
 * Extends LEAdaptiveElement with a mutable elementState field and a Parcelable CREATOR built by
 * ExtendedModelCreator with argument 26. Both the Parcel constructor and writeToParcel hand all
 * parceling to the superclass.
 */
package hr.telleza.android.core.ui.extended

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ExtendedModelCreator
import element.AEElementState
import hr.telleza.services.ae.core.ui.android.model.LEAdaptiveElement

class LEAdaptiveElementEx : LEAdaptiveElement {

    constructor() : super() {}

    constructor(parcel: Parcel) : super(parcel) {
    }

    @JvmField
    var elementState: AEElementState? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<LEAdaptiveElementEx> =
            ExtendedModelCreator<LEAdaptiveElementEx>(26)

    }
}
