/*
 * Subtype of AEGroupAsync that adds no fields, so its parcel layout is the same as its parent's
 * and only CREATOR and the type name differ. Validation, parceling, type name and toString are
 * final here, so no subclass can change them.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable

open class AEGroupAsyncProtected: AEGroupAsync
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupAsyncProtected> = object : Parcelable.Creator<AEGroupAsyncProtected> {
            override fun createFromParcel(parcel: Parcel): AEGroupAsyncProtected =
                    AEGroupAsyncProtected(parcel)

            override fun newArray(p0: Int): Array<AEGroupAsyncProtected?> =
                    arrayOfNulls(p0)
        }
    }

    final override fun validate()
    {
        super.validate()

    }

    val typeName4 = "AEGroupAsyncProtected"
    final override fun getTypeName(): String = typeName4
    constructor() : super()
    final override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	super.writeToParcel(parcel, flags)

    }

    constructor(parcel: Parcel): super(parcel)
    {

    }
    final override fun toString(): String = "AEGroupAsyncProtected"

}
