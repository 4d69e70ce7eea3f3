package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import common.util.ModelCreator

/** Element model that carries the AEDecorator fields; its CREATOR is ModelCreator kind 10. */
open class AEDecoratorSystemActions : AEDecorator {
    var actions: List<ActionAbstract>? = null
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEDecoratorSystemActions"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEDecoratorSystemActions> = ModelCreator(10)
    }
}
