package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import common.util.ModelCreator

/** Element model that carries the AdaptiveElement fields; its CREATOR is ModelCreator kind 5. */
open class AEBroadcastReceiver : AdaptiveElement {
    var broadcastType: String? = null
    var triggerAction: ActionAbstract? = null
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEBroadcastReceiver"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEBroadcastReceiver> = ModelCreator(5)
    }
}
