/*
 * Describes an action that wraps another required action together with a required Long delay,
 * parcelling delay and then delayedAction after the superclass fields. Because delay is a
 * primitive, it uses Delegates.notNull instead of lateinit. validate detects an unset delay by
 * reading it and catching the resulting exception.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper
import kotlin.properties.Delegates

/**
 * Action used to delay execution of the specified action for the specified duration.
 *
 */
open class ActionDelayed : ActionAbstract {

    override final val type: String = "ActionDelayed"

    /**
     * Execution delay.
     */
    var delay by Delegates.notNull<Long>()

    lateinit var delayedAction: ActionAbstract

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        delay = parcel.readLong()
        delayedAction = ParcelHelper.readRequiredParcelable(parcel) as ActionAbstract
    }

    override final fun validate() {
        try {
	  // Reading the property is the whole check. An unset delegate throws here, and the catch
	  // turns that into the missing-field message.
	  delay
        } catch (e: IllegalStateException) {
          throw RuntimeException("Required response field delay of type ActionDelayed is missing")
        }
        if (!this::delayedAction.isInitialized) throw RuntimeException("Required response field delayedAction of type ActionDelayed is missing")
    }

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Both delay and delayedAction must already be set. Otherwise reading them here throws
        // before anything after the superclass fields is written.
        dest.writeLong(delay)
        ParcelHelper.writeRequiredParcelable(dest, delayedAction)
    }

    override final fun toString(): String = "ActionDelayed"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionDelayed> = ActionCreatorExtended(1)

    }

}
