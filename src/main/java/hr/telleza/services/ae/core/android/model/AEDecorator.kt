/*
 * Wraps a single child element with layout extras: a weight, padding and margin Frames, and a
 * background ImageInfo. The decorator classes in this package extend it, and its Parcel
 * constructor leaves all reading to AdaptiveElement.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import common.util.ModelCreator

/** Element model that carries the AdaptiveElement fields; its CREATOR is ModelCreator kind 6. */
open class AEDecorator : AdaptiveElement {
    var child: AdaptiveElement? = null
    var weight: Float? = null
    var padding: Frame? = null
    var margin: Frame? = null
    var background: ImageInfo? = null
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun toString(): String = "AEDecorator"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEDecorator> = ModelCreator(6)
    }
}
