/*
 * Base of the logic expression types. It holds no fields and writes nothing to a Parcel, and it
 * fixes describeContents at 0, so subclasses add only their own writeToParcel data.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ModelParcelCreator

open class LogicAbstract : DataObject {
    /**
     * Return the schema type name.
     * Schema Default value: LogicAbstract
     */
    open val schemaTypeName: String = "LogicAbstract"

    final override fun describeContents(): Int {
        return 0
    }

    override fun toString() = "LogicAbstract"

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    constructor() {
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<LogicAbstract?> = ModelParcelCreator(22)
    }
}
