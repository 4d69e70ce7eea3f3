/*
 * Collapsible group that adds no fields of its own to AEGroupCollapsibleAbstract, so its parcel
 * layout is exactly the parent's, and its validate, writeToParcel and parcel constructor only
 * defer to the parent. Its own contribution is the type name returned by getTypeName and toString.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.UiParcelCreator

open class AEGroupCollapsibleSettings : AEGroupCollapsibleAbstract {
    private val typeName16 = AEGroupCollapsibleSettings::class.java.simpleName

    final override fun getTypeName(): String = typeName16

    final override fun validate() {
        super.validate()

    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

    }

    final override fun toString() = typeName16

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupCollapsibleSettings> = UiParcelCreator<AEGroupCollapsibleSettings>(
            18
        )
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {

    }
}
