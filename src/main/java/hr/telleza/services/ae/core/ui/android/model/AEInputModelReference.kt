/*
 * Models a floating input that refers to a model. It has two required lists of value constraints,
 * one for the model and one for the reference, a required model key, and an optional model name,
 * logic and label, and it travels across Android parcels. After the AEInputFloating fields, its
 * parcel layout is modelName, the model constraint count and elements, the reference constraint
 * count and elements, logic2, label, then keyModel. The Parcel constructor must read in exactly
 * that order. validate checks constraintsModel, then constraintsReference, then keyModel, and
 * throws on the first one that is unassigned.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.LogicAbstract
import parcels.ParcelHelper

open class AEInputModelReference : AEInputFloating {

    @JvmField
    val typeName21: String = AEInputModelReference::class.java.simpleName

    /*optional*/ @JvmField var modelName: String? = null
    /*required*/ lateinit var constraintsModel: List<ValueConstraint>
    /*required*/ lateinit var constraintsReference: List<ValueConstraint>
    /*optional*/ @JvmField var logic2: LogicAbstract? = null
    /*optional*/ @JvmField var label: String? = null
    /*required*/ lateinit var keyModel: String

    final override fun validate() {
        super.validate()
        if (!this::constraintsModel.isInitialized) {
            throw RuntimeException("Required response field constraintsModel of type AEInputModelReference is missing")
        }
        if (!this::constraintsReference.isInitialized) {
            throw RuntimeException("Required response field constraintsReference of type AEInputModelReference is missing")
        }
        if (!this::keyModel.isInitialized) {
            throw RuntimeException("Required response field keyModel of type AEInputModelReference is missing")
        }
    }

    final override fun getActionName(): String {
        return typeName21
    }

    final override fun toString(): String {
        return AEInputModelReference::class.java.simpleName
    }

    constructor() : super()

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableString(modelName, dest)
        // Each list carries its own count, so lists of 2 and 3 constraints are written as 2, two
        // elements, 3, three elements.
        dest.writeInt(constraintsModel.size)
        for (constraint in constraintsModel) {
            ParcelHelper.writeElement(dest, constraint)
        }
        dest.writeInt(constraintsReference.size)
        for (constraint in constraintsReference) {
            ParcelHelper.writeElement(dest, constraint)
        }
        // logic2 and label are optional, so they go through the nullable helpers and sit between
        // the two lists and the required key.
        ParcelHelper.writeNullableElement(dest, logic2)
        ParcelHelper.writeNullableString(label, dest)
        dest.writeString(keyModel)
    }

    constructor(parcel: Parcel) : super(parcel) {
        this.modelName = ParcelHelper.readNullableString(parcel)
        val modelCount = parcel.readInt()
        // a negative count leaves the list unset
        if (modelCount >= 0) {
            constraintsModel = ArrayList()
            for (i in 0 until modelCount) {
                (constraintsModel as MutableList<ValueConstraint>).add(ParcelHelper.readElement(parcel) as ValueConstraint)
            }
        }
        // This is read only after every model constraint has been consumed, and the same
        // negative-count rule leaves constraintsReference unset.
        val referenceCount = parcel.readInt()
        if (referenceCount >= 0) {
            constraintsReference = ArrayList()
            for (i in 0 until referenceCount) {
                (constraintsReference as MutableList<ValueConstraint>).add(ParcelHelper.readElement(parcel) as ValueConstraint)
            }
        }
        this.logic2 = ParcelHelper.readNullableElement(parcel) as LogicAbstract?
        this.label = ParcelHelper.readNullableString(parcel)
        // keyModel is the last field in the layout, read after the nullable logic2 and label, in
        // the same position where writeToParcel writes it.
        this.keyModel = ParcelHelper.readString(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEInputModelReference> = object : Parcelable.Creator<AEInputModelReference> {
            override fun createFromParcel(parcel: Parcel): AEInputModelReference = AEInputModelReference(parcel)

            override fun newArray(size: Int): Array<AEInputModelReference?> = arrayOfNulls(size)
        }
    }
}
