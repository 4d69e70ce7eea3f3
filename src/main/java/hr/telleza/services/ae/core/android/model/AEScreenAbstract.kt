/*
 * Base screen model with a required tag and optional element, title and image, parcelable as a
 * DataObject. It writes tag, element, title and image in that order, and the Parcel constructor
 * reads them in the same order; subclasses append their own fields after these. describeContents
 * is final and returns 0 for every subclass.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import parcels.ParcelHelper

open class AEScreenAbstract: DataObject
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEScreenAbstract> = object : Parcelable.Creator<AEScreenAbstract> {
            override fun createFromParcel(parcel: Parcel): AEScreenAbstract =
                    AEScreenAbstract(parcel)

            override fun newArray(p0: Int): Array<AEScreenAbstract?> =
                    arrayOfNulls(p0)
        }
    }

    lateinit var tag: String
    var element: AdaptiveElement? =null
    var title: String? =null
    var image: ImageInfo? =null

    // Throws a RuntimeException when tag is unset; subclasses may override it to add checks.
    @Throws(RuntimeException::class)
    open fun validate()
    {

        if (!this::tag.isInitialized)
        {
            throw RuntimeException("Required response field tag of type AEScreenAbstract is missing")
        }
    }

    @JvmField
    val typeName = "AEScreenAbstract"
    open fun getTypeName(): String = typeName
    constructor()
    final override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
    	// Throws if tag is still unset, so validate should pass first.
    	parcel.writeString(tag)
    	ParcelHelper.writeNullableParcelable(parcel, element)
    	ParcelHelper.writeNullableString(title, parcel)
    	ParcelHelper.writeNullableParcelable(parcel, image)
    }

    constructor(parcel: Parcel): this()
    {
    	tag = ParcelHelper.readString(parcel)
    	// Element and image go through the nullable helpers, so null survives the round trip.
    	element = ParcelHelper.readNullableParcelable(parcel) as AdaptiveElement?
    	title = ParcelHelper.readNullableString(parcel)
    	image = ParcelHelper.readNullableParcelable(parcel) as ImageInfo?
    }
    override fun toString(): String = "AEScreenAbstract"

}
