/*
 * Collapsible group that adds one column count to the fields of AEGroupCollapsibleAbstract. The
 * count is written after all parent fields and read back after the parent constructor has consumed
 * them, so it stays last in the parcel.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.UiParcelCreator

open class AEGroupCollapsibleDetails : AEGroupCollapsibleAbstract {
    private val typeName17 = AEGroupCollapsibleDetails::class.java.simpleName

    final override fun getTypeName(): String = typeName17

    /**
     * Defaults to 2 until set directly or read from a parcel.
     */
    var columns: Int = 2

    final override fun validate() {
        super.validate()

    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeInt(columns)
    }

    final override fun toString() = typeName17

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupCollapsibleDetails> = UiParcelCreator<AEGroupCollapsibleDetails>(
            17
        )
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        columns = parcel.readInt()

    }
}
