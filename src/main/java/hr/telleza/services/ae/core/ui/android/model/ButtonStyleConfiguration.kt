package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject
import parcels.writeNullableString

/**
 * ButtonStyleConfiguration defines the styling and visual appearance of the button.
 */
class ButtonStyleConfiguration : DataObject {

    /**
     * Color value used to set the text color.
     *
    */
    lateinit var textColor: String

    /**
     * Color value used to set background color.
     *
    */
    var backgroundColor: String? = null

    /**
     * Color value used to set border color.
     *
    */
    var borderColor: String? = null

    /**
     * Border style.
     *
    */
    var borderStyle: String = "solid"

    override fun describeContents(): Int = 0

    /**
     * textColor and borderStyle are never null and use plain writeString, while the two optional
     * colors use the nullable writer. borderStyle is "solid" unless changed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(textColor)
        writeNullableString(backgroundColor, dest)
        writeNullableString(borderColor, dest)
        writeString(borderStyle)
    }

    override fun toString(): String = "ButtonStyleConfiguration"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ButtonStyleConfiguration> = ModelParcelCreator(14)
    }
}
