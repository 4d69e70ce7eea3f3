/*
 * Serves as the base for the input types and adds no fields of its own to AEInteractiveValue, so
 * validation and parceling defer entirely to the superclass.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AEInteractiveValue

open class AEInput : AEInteractiveValue {

    @JvmField
    val typeName14: String = AEInput::class.java.simpleName

    override fun validate() {
        super.validate()
    }

    /**
     * Kept open so AEInputFloating can report its own name; subclasses that mark it final fix the
     * name for their own descendants.
     */
    override fun getActionName(): String {
        return typeName14
    }

    override fun toString(): String {
        return AEInput::class.java.simpleName
    }

    constructor() : super()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInput> = object : Parcelable.Creator<AEInput> {
            override fun createFromParcel(parcel: Parcel): AEInput = AEInput(parcel)

            override fun newArray(size: Int): Array<AEInput?> = arrayOfNulls(size)
        }
    }
}
