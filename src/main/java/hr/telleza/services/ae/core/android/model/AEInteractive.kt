/*
 * Adaptive element with a required key and an optional LogicAbstract. It appends logic and then
 * key after AdaptiveElement's fields and reads them back in that order. It reports its own class
 * name through getActionName, not getTypeName.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import parcels.ParcelHelper

open class AEInteractive: AdaptiveElement
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInteractive> = object : Parcelable.Creator<AEInteractive> {
            override fun createFromParcel(parcel: Parcel): AEInteractive =
                    AEInteractive(parcel)

            override fun newArray(p0: Int): Array<AEInteractive?> =
                    arrayOfNulls(p0)
        }
    }

    var logic: LogicAbstract? =null
    lateinit var key: String

    // Checks only that key is set, throwing a RuntimeException if not.
    override fun validate()
    {

        if (!this::key.isInitialized)
        {
            throw RuntimeException("Required response field key of type AEInteractive is missing")
        }
    }

    private val typeName = "AEInteractive"
    override fun getActionName(): String = typeName
    constructor() : super()
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	super.writeToParcel(parcel, flags)
    	ParcelHelper.writeNullableParcelable(parcel, logic)
    	// Reading an unset lateinit key throws here, so validate should pass first.
    	parcel.writeString(key)
    }

    constructor(parcel: Parcel): super(parcel)
    {
    	logic = ParcelHelper.readNullableParcelable(parcel) as LogicAbstract?
    	key = ParcelHelper.readString(parcel)
    }
    override fun toString(): String = "AEInteractive"

}
