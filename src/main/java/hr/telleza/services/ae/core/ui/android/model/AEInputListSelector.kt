/*
 * Models a floating input whose selection is driven by a required selector action, and carries it
 * across Android parcels. Its only addition to the AEInputFloating layout is that action, written
 * last and read last. validate throws when the action was never assigned.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.ParcelHelper

open class AEInputListSelector : AEInputFloating {

    @JvmField
    val typeName20: String = AEInputListSelector::class.java.simpleName

    /*required*/ lateinit var selectorAction: ActionAbstract

    /**
     * The inherited checks run first, so a failure there surfaces before the selectorAction check.
     */
    final override fun validate() {
        super.validate()
        if (!this::selectorAction.isInitialized) {
            throw RuntimeException("Required response field selectorAction of type AEInputListSelector is missing")
        }
    }

    final override fun getActionName(): String {
        return typeName20
    }

    final override fun toString(): String {
        return AEInputListSelector::class.java.simpleName
    }

    constructor() : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeElement(dest, selectorAction)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Because the cast is to a non-null type, a null or a non-ActionAbstract element at this
        // position throws.
        this.selectorAction = ParcelHelper.readElement(parcel) as ActionAbstract
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInputListSelector> = object : Parcelable.Creator<AEInputListSelector> {
            override fun createFromParcel(parcel: Parcel): AEInputListSelector = AEInputListSelector(parcel)

            override fun newArray(size: Int): Array<AEInputListSelector?> = arrayOfNulls(size)
        }
    }
}
