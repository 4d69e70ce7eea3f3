/*
 * Base action model holding optional target, image and label, written in that order by
 * writeToParcel and read back the same way by the Parcel constructor. Subclasses append their
 * fields after these and override getTypeName and validate, whose base version checks nothing.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper

open class ActionAbstract: DataObject
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionAbstract> = object : Parcelable.Creator<ActionAbstract> {
            override fun createFromParcel(parcel: Parcel): ActionAbstract =
                    ActionAbstract(parcel)

            override fun newArray(p0: Int): Array<ActionAbstract?> =
                    arrayOfNulls(p0)
        }
    }

    var target: String? =null
    var image: ImageInfo? =null
    var label: String? =null

    @Throws(RuntimeException::class)
    open fun validate()
    {
    }

    // Open for subclasses; typeName and type both call it, and the getter of typeName is renamed
    // typeNameOf on the JVM because its default name would clash with this function.
    open fun getTypeName(): String = "ActionAbstract"
    // The most derived class's name, as its getTypeName gives it.
    val typeName: String @JvmName("typeNameOf") get() = getTypeName()
    // Open, so a subclass can return something other than getTypeName.
    open val type: String get() = getTypeName()
    constructor()
    final override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	ParcelHelper.writeNullableString(target, parcel)
    	ParcelHelper.writeNullableParcelable(parcel, image)
    	ParcelHelper.writeNullableString(label, parcel)
    }

    // Sets all three fields directly; any of them may be null.
    constructor(target: String?, image: ImageInfo?, label: String?)
    {
        this.target = target
        this.image = image
        this.label = label
    }

    constructor(parcel: Parcel): this()
    {
    	target = ParcelHelper.readNullableString(parcel)
    	image = ParcelHelper.readNullableParcelable(parcel) as ImageInfo?
    	label = ParcelHelper.readNullableString(parcel)
    }
    override fun toString(): String = "ActionAbstract"

}
