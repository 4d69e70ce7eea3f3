/*
 * A base button style that exposes a type name and writes nothing to a parcel, leaving any parcel
 * content to subclasses.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ModelParcelCreator
import hr.telleza.android.kommons.stub.DataObject

/**
 * Base type of the button styles.
 */
open class ButtonStyleAbstract : DataObject {

    /**
     * type is open, so a subclass can override it. Here it is just the class name.
     */
    open val type: String = "ButtonStyleAbstract"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {}

    override fun toString(): String = "ButtonStyleAbstract"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ButtonStyleAbstract> = ModelParcelCreator(13)
    }
}
