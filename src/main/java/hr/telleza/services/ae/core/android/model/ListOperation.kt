package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ModelParcelCreator

/**
 * Base type of list operations.
 */
open class ListOperation : DataObject {
    /**
     * Return the schema type name.
     * Schema Default value: ListOperation
     */
    open val schemaTypeName: String = "ListOperation"

    /**
     * Final and always 0 for every list operation.
     */
    final override fun describeContents(): Int {
        return 0
    }

    override fun toString() = "ListOperation"

    /**
     * The base has no fields, so it writes nothing. Subclasses write only their own fields and do
     * not call super.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    constructor() {
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<ListOperation?> = ModelParcelCreator(18)
    }
}
