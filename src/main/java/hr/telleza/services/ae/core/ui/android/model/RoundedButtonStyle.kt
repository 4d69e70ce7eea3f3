/*
 * Describes a button's enabled state, corner radius and optional fill and stroke colors, on top of
 * ConfigurableButtonStyle, and carries them through a Parcel. Writing and the Parcel constructor
 * both handle the base class's fields first and then these four fields in one fixed order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator3
import parcels.ParcelHelper

class RoundedButtonStyle : ConfigurableButtonStyle {
    private val schemaTypeName: String = "RoundedButtonStyle"
    override val type get() = schemaTypeName
    var enabled: Boolean = true
    var cornerRadius: Int = 20
    var fillColor: Int? = null
    var strokeColor: Int? = null

    constructor()

    override fun validate() {
        super.validate()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoundedButtonStyle> = ModelParcelCreator3(18)
    }

    /**
     * Base fields go first because the Parcel constructor calls super(parcel) before reading
     * enabled, cornerRadius, fillColor and strokeColor. Reordering either side shifts every later
     * read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags);
        ParcelHelper.writeBoolean(dest,this.enabled)
        dest.writeInt(this.cornerRadius)
        ParcelHelper.writeNullableInt(dest,this.fillColor)
        ParcelHelper.writeNullableInt(dest,this.strokeColor)
    }

    constructor(parcel: Parcel) : super(parcel) {
        enabled = ParcelHelper.readBoolean(parcel)
        cornerRadius = parcel.readInt()
        fillColor = ParcelHelper.readNullableInt(parcel)
        strokeColor = ParcelHelper.readNullableInt(parcel)
    }

    override fun toString(): String {
        return "RoundedButtonStyle"
    }

}
