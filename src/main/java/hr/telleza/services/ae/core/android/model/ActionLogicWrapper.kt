/*
 * Bundles a required ActionAbstract with optional logicBefore and logicAfter values as a
 * DataObject. It parcels them in the order action, logicBefore, logicAfter.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ActionCreatorExtended
import parcels.ParcelHelper

open class ActionLogicWrapper() : DataObject {

    lateinit var action: ActionAbstract

    var logicBefore: LogicAbstract? = null

    var logicAfter: LogicAbstract? = null

    /**
     * Returning 0 declares that the parcelled form contains no special objects such as file
     * descriptors.
     */
    override final fun describeContents(): Int = 0

    override final fun writeToParcel(dest: Parcel, flags: Int) {
        // action is lateinit, so writing a wrapper whose action was never set throws
        // UninitializedPropertyAccessException here.
        ParcelHelper.writeRequiredParcelable(dest, action)
        ParcelHelper.writeNullableParcelable(dest, logicBefore)
        ParcelHelper.writeNullableParcelable(dest, logicAfter)
    }

    override final fun toString(): String = "ActionLogicWrapper"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionLogicWrapper> = ActionCreatorExtended(10)

    }

}
