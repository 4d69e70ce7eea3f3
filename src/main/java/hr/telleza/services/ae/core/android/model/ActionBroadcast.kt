/*
 * Describes an action that broadcasts a required broadcastType string, parcelled after the
 * superclass fields. validate throws when broadcastType was never set.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import common.util.ModelCreator
import parcels.ParcelHelper

/**
 * Action used to broadcast some information.
 *
 */
open class ActionBroadcast : ActionAbstract {

    override final val type: String = "ActionBroadcast"

    /**
     * Arbitrary string identifying the broadcast type.
     */
    lateinit var broadcastType: String

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        // The read must come in the same position as the writeString in writeToParcel: superclass
        // fields first, then broadcastType.
        broadcastType = ParcelHelper.readRequiredString(parcel)
    }

    override final fun validate() {
        // isInitialized checks the lateinit field without reading it, so a missing value produces
        // this message instead of UninitializedPropertyAccessException.
        if (!this::broadcastType.isInitialized) throw RuntimeException("Required response field broadcastType of type ActionBroadcast is missing")
    }

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(broadcastType)
    }

    override final fun toString(): String = "ActionBroadcast"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionBroadcast> = ModelCreator(27)

    }

}
