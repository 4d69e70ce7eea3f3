package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.properties.Delegates
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

class LogicFinal : LogicAbstract {
    /**
     * Return the schema type name.
     * Schema Default value: LogicFinal
     */
    override val schemaTypeName: String = "LogicFinal"

    /**
     * Gets or sets the value (TRUE or FALSE) of the logical expression.
     */
    var value: Boolean by Delegates.notNull()

    /**
     * value uses Delegates.notNull, so writing an instance whose value was never set throws
     * IllegalStateException rather than writing false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeBoolean(dest, value)
    }

    override fun toString() = "LogicFinal"

    constructor() {
    }

    /**
     * Reads back the single boolean written by writeToParcel.
     */
    constructor(`in`: Parcel) {
        value = ParcelHelper.readBoolean(`in`)
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<LogicFinal?> = ModelParcelCreator(25)
    }
}
