package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

class LogicAnd : LogicAbstract {
    /**
     * Return the schema type name.
     * Schema Default value: LogicAnd
     */
    override val schemaTypeName: String = "LogicAnd"

    /**
     * Gets or sets the first logical operand.
     */
    lateinit var op1: LogicAbstract

    /**
     * Gets or sets the second logical operand.
     */
    lateinit var op2: LogicAbstract

    /**
     * op1 is written before op2, matching the read order. Both are lateinit, so writing before
     * they are set throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeParcelable(
            dest,
            op1
        )
        ParcelHelper.writeParcelable(
            dest,
            op2
        )
    }

    override fun toString() = "LogicAnd"

    constructor() {
    }

    /**
     * Each operand is cast to LogicAbstract. The cast fails if the Parcel holds another type at
     * that position.
     */
    constructor(`in`: Parcel) {
        op1 = ParcelHelper.readParcelable(
            `in`
        ) as LogicAbstract
        op2 = ParcelHelper.readParcelable(
            `in`
        ) as LogicAbstract
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<LogicAnd?> = ModelParcelCreator(23)
    }
}
