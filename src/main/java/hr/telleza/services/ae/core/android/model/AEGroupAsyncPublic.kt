/*
 * Extends AEGroupAsync with an optional exclude list and two optional flags, all nullable. Each is
 * written with Parcel.writeValue, which tags the value's type, and read back with readValue in the
 * same order after the parent's fields, so a null field comes back as null.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Its own fields follow AEGroupAsync's on the parcel. Validation and parceling are final from
 * here down.
 */
open class AEGroupAsyncPublic: AEGroupAsync
{
    var excludeKeys: List<String?>? = null
    var loadImmediately: Boolean? = null
    var silent: Boolean? = null
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupAsyncPublic> = object : Parcelable.Creator<AEGroupAsyncPublic> {
            override fun createFromParcel(parcel: Parcel): AEGroupAsyncPublic =
                    AEGroupAsyncPublic(parcel)

            override fun newArray(p0: Int): Array<AEGroupAsyncPublic?> =
                    arrayOfNulls(p0)
        }
    }

    final override fun validate()
    {
        super.validate()

    }

    val typeName5 = "AEGroupAsyncPublic"
    final override fun getTypeName(): String = typeName5
    constructor() : super()
    final override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	super.writeToParcel(parcel, flags)
    	parcel.writeValue(excludeKeys)
    	parcel.writeValue(loadImmediately)
    	parcel.writeValue(silent)

    }

    constructor(parcel: Parcel): super(parcel)
    {
    	// readValue returns Any?, so the list cast cannot be checked at run time.
    	@Suppress("UNCHECKED_CAST")
    	excludeKeys = parcel.readValue(javaClass.classLoader) as List<String?>?
    	loadImmediately = parcel.readValue(javaClass.classLoader) as Boolean?
    	silent = parcel.readValue(javaClass.classLoader) as Boolean?

    }
    final override fun toString(): String = "AEGroupAsyncPublic"

}
