/*
 * Holds a response action with a styled message, a color string, an optional icon and an optional
 * follow-up action, and parcels it for Android. writeToParcel and the Parcel constructor must keep
 * the same field order after the ActionAbstract part handled by super. validate throws
 * RuntimeException when message or color was never set, while icon and nextAction may stay null.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.readNonNullString
import parcels.readNullableParcelable
import parcels.readParcelable
import parcels.writeNullableParcelable
import parcels.writeParcelable

class ActionSnackbar : ActionAbstract {

    override fun getTypeName(): String = "ActionSnackbar"

    lateinit var message: StyledString

    lateinit var color: String

    var icon: ImageInfo? = null

    var nextAction: ActionAbstract? = null

    override fun validate() {
        if (!::message.isInitialized) throw RuntimeException("Required response field message of type ActionSnackbar is missing")

        if (!::color.isInitialized) throw RuntimeException("Required response field color of type ActionSnackbar is missing")
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Reads mirror writeToParcel in the order message, color, icon, nextAction, each taking
        // the next entry in the Parcel.
        this.message = parcel.readParcelable()
        this.color = parcel.readNonNullString()
        this.icon = parcel.readNullableParcelable()
        this.nextAction = parcel.readNullableParcelable()
    }

    /**
     * message and color must be initialized before writing, because accessing an unset lateinit
     * property throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(this.message)
        dest.writeString(this.color)
        dest.writeNullableParcelable(this.icon)
        dest.writeNullableParcelable(this.nextAction)
    }

    override fun toString(): String = "ActionSnackbar"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionSnackbar> = object : Parcelable.Creator<ActionSnackbar> {
            override fun createFromParcel(parcel: Parcel): ActionSnackbar = ActionSnackbar(parcel)

            override fun newArray(size: Int): Array<ActionSnackbar?> = arrayOfNulls(size)
        }
    }

}
