/*
 * Models a checkbox input with an optional image, label, primary action and secondary action, and
 * carries it across Android parcels. All four fields are optional, so validate adds no checks and
 * writeToParcel writes each one through the nullable helper. The Parcel constructor reads image,
 * label, action and secondaryAction in that order after the AEInput fields. Reordering either side
 * would hand values to the wrong fields or fail the casts.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString
import parcels.ParcelHelper

open class AEInputCheckbox : AEInput {

    @JvmField
    val typeName17: String = AEInputCheckbox::class.java.simpleName

    /*optional*/ @JvmField var image: ImageInfo? = null
    /*optional*/ @JvmField var label: StyledString? = null
    /*optional*/ @JvmField var action: ActionAbstract? = null
    /*optional*/ @JvmField var secondaryAction: ActionAbstract? = null

    final override fun validate() {
        super.validate()
    }

    final override fun getActionName(): String {
        // Final, so a subclass of this open class still reports AEInputCheckbox.
        return typeName17
    }

    final override fun toString(): String {
        return AEInputCheckbox::class.java.simpleName
    }

    constructor() : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableElement(dest, image)
        ParcelHelper.writeNullableElement(dest, label)
        ParcelHelper.writeNullableElement(dest, action)
        ParcelHelper.writeNullableElement(dest, secondaryAction)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Every cast here is to a nullable type, so a null result is accepted for each optional
        // field.
        this.image = ParcelHelper.readNullableElement(parcel) as ImageInfo?
        this.label = ParcelHelper.readNullableElement(parcel) as StyledString?
        this.action = ParcelHelper.readNullableElement(parcel) as ActionAbstract?
        this.secondaryAction = ParcelHelper.readNullableElement(parcel) as ActionAbstract?
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInputCheckbox> = object : Parcelable.Creator<AEInputCheckbox> {
            override fun createFromParcel(parcel: Parcel): AEInputCheckbox = AEInputCheckbox(parcel)

            override fun newArray(size: Int): Array<AEInputCheckbox?> = arrayOfNulls(size)
        }
    }
}
