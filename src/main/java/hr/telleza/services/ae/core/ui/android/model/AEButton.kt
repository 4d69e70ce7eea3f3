package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import parcels.readElement
import parcels.writeElement
import lorrirex.UiParcelCreator
import parcels.readNullableElement
import parcels.writeNullableElement

/** Element model: the AdaptiveElement fields, then its button and action; its CREATOR is UiParcelCreator kind 8. */
open class AEButton : AdaptiveElement {
    /** The button: its action and style. */
    var button: Button? = null
    /** The action a click runs, with its logic. */
    lateinit var actionWrapper: ActionLogicWrapper

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        button = parcel.readNullableElement() as Button?
        actionWrapper = parcel.readElement() as ActionLogicWrapper
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeNullableElement(button)
        dest.writeElement(actionWrapper)
    }

    override fun toString(): String = "AEButton"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEButton> = UiParcelCreator(8)
    }
}
