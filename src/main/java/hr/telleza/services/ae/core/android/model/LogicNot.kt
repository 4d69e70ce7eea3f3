/*
 * Represents the negation of a single logic operand and parcels only that operand. writeToParcel
 * writes op with writeParcelable, and the Parcel constructor reads it back and casts it to
 * LogicAbstract, so op must be set before writing.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

class LogicNot : LogicAbstract {
    /**
     * Return the schema type name.
     * Schema Default value: LogicNot
     */
    override val schemaTypeName: String = "LogicNot"

    /**
     * Gets or sets the negated operand.
     */
    lateinit var op: LogicAbstract

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeParcelable(
            dest,
            op
        )
    }

    override fun toString() = "LogicNot"

    constructor() {
    }

    constructor(`in`: Parcel) {
        // The cast fails if the object read at this point is not a LogicAbstract.
        op = ParcelHelper.readParcelable(
            `in`
        ) as LogicAbstract
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<LogicNot?> = ModelParcelCreator(26)
    }
}
