package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import common.util.ModelCreator

/** Element model that carries the AEDecorator fields; its CREATOR is ModelCreator kind 8. */
open class AEDecoratorConstraint : AEDecorator {
    var constraints: List<Constraint>? = null
    var id: String? = null
    var compressible: Boolean? = null
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEDecoratorConstraint"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEDecoratorConstraint> = ModelCreator(8)
    }
}
