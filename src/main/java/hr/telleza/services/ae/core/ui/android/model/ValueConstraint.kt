/*
 * Base of the value constraints. It parcels enabled, errorMessage and logic in the numbered order
 * shown in writeToParcel, and subclasses call super first and then append their own field. The
 * Parcel constructor reads the same three fields in the same order, so any change must be made in
 * both places.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import creator.CameraController
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.services.ae.core.android.model.LogicAbstract
import parcels.ParcelHelper

open class ValueConstraint() : DataObject {
    var onlyOnFocusChange: Boolean? = null

    /**
     * Defaults to true when the object is built with the no-argument constructor.
     */
    var enabled: Boolean = true
    var errorMessage: String? = null
    var logic: LogicAbstract? = null

    /**
     * The base class has no required fields, so its check does nothing, and subclasses override it
     * with their own check.
     */
    open fun validate() = Unit

    open val typeName: String = "ValueConstraint"

    final override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        //1
        ParcelHelper.writeBoolean(dest, enabled)
        //2
        ParcelHelper.writeNullableString(errorMessage, dest)
        //3
        ParcelHelper.writeNullableParcelable(dest, logic)
    }

    override fun toString(): String = "ValueConstraint"

    constructor(source: Parcel) : this() {
        this.enabled = ParcelHelper.readBoolean(source)
        this.errorMessage = ParcelHelper.readNullableString(source)
        // The cast throws ClassCastException if the parcel holds an object of another type at this
        // position.
        this.logic = ParcelHelper.readNullableParcelable(source) as LogicAbstract?
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ValueConstraint> = CameraController<ValueConstraint>(6)
    }
}
