package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import common.util.ModelCreator

/** Element model that carries the AEDecorator fields; its CREATOR is ModelCreator kind 7. */
open class AEDecoratorAction : AEDecorator {
    var action: ActionAbstract? = null
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEDecoratorAction"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEDecoratorAction> = ModelCreator(7)
    }
}
