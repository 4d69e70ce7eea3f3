package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ActionCreator
import parcels.ParcelHelper

/**
 * Extends DataObject rather than ActionAbstract. All three fields are optional, so validate()
 * checks nothing; subclasses may override validate, getTypeName and writeToParcel.
 */
open class AdaptiveElement : DataObject {
    private val actionName: String
    var logicFirst: LogicAbstract? = null
    var logicSecond: LogicAbstract? = null
    var text: String? = null

    init {
        actionName = "AdaptiveElement"
    }

    constructor()

    open fun validate() {
    }

    open fun getActionName(): String = actionName

    open fun getTypeName(): String {
        return getActionName()
    }

    override fun toString() = "AdaptiveElement"

    /**
     * 0 tells Android the parcel holds no special objects such as file descriptors; final, so
     * subclasses cannot change it.
     */
    final override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeNullableParcelable(dest, logicFirst)
        ParcelHelper.writeNullableParcelable(dest, logicSecond)
        ParcelHelper.writeNullableString(text, dest)
    }

    /**
     * Delegates to this() so the init block sets actionName. Fields are read in write order:
     * logicFirst, logicSecond, text.
     */
    constructor(parcel: Parcel) : this() {
        this.logicFirst = ParcelHelper.readNullableParcelable(parcel) as LogicAbstract?
        this.logicSecond = ParcelHelper.readNullableParcelable(parcel) as LogicAbstract?
        text = ParcelHelper.readNullableString(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdaptiveElement> = ActionCreator(10)
    }
}
