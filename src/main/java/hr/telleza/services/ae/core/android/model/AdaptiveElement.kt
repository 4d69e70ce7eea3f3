/*
 * A base data object holding optional logic to run before and after, an accessibility string and
 * an alignment value. It defines open validate, name and parceling methods that subclasses may
 * override. Its parcel layout is logicBefore, logicAfter, a11y and then align, and every field may
 * be null.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ActionCreator
import parcels.ParcelHelper

open class AdaptiveElement : DataObject {
    var align: Int? = null
    private val actionName: String
    var logicBefore: LogicAbstract? = null
    var logicAfter: LogicAbstract? = null
    var a11y: String? = null

    init {
        actionName = "AdaptiveElement"
    }

    constructor()

    open fun validate() {
    }

    open fun getActionName(): String = actionName

    /**
     * Returns getActionName() rather than the field, so an override of getActionName also changes
     * the type name.
     */
    open fun getTypeName(): String {
        return getActionName()
    }

    override fun toString() = "AdaptiveElement"

    /**
     * 0 means the parcel contents hold no file descriptors or other special objects.
     */
    final override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeNullableParcelable(dest, logicBefore)
        ParcelHelper.writeNullableParcelable(dest, logicAfter)
        ParcelHelper.writeNullableString(a11y, dest)
        // writeValue tags the value with its type, so a null align comes back as null and any
        // other value comes back as an Int.
        dest.writeValue(align)
    }

    /**
     * Delegates to this() so the init block sets actionName. Fields are read in write order:
     * logicBefore, logicAfter, a11y, align.
     */
    constructor(parcel: Parcel) : this() {
        this.logicBefore = ParcelHelper.readNullableParcelable(parcel) as LogicAbstract?
        this.logicAfter = ParcelHelper.readNullableParcelable(parcel) as LogicAbstract?
        a11y = ParcelHelper.readNullableString(parcel)
        align = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdaptiveElement> = ActionCreator(10)
    }
}
