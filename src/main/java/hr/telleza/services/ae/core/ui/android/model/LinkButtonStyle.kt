/*
 * Link-styled variant of ConfigurableButtonStyle that adds one padding value, defaulting to 20,
 * and appends it to the parcel after the base fields.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

open class LinkButtonStyle : ConfigurableButtonStyle {

    val typeName = "LinkButtonStyle"

    var padding: Int = 20

    /**
     * Reports typeName, so every instance of this class reports the same type string.
     */
    final override val type: String
        get() = typeName

    constructor() : super()

    final override fun validate() {
        super.validate()
    }

    final override fun toString(): String {
        return "LinkButtonStyle"
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(padding)
    }

    constructor(parcel: Parcel) : super(parcel) {
        padding = parcel.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkButtonStyle> =
            ModelParcelCreator2(29)
    }
}
