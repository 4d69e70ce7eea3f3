package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.properties.Delegates
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

class LogicCompare : LogicAbstract {
    /**
     * Return the schema type name.
     * Schema Default value: LogicCompare
     */
    override val schemaTypeName: String = "LogicCompare"

    /**
     * Gets or sets the key whose value is compared.
     */
    lateinit var lookupKey: String

    /**
     * Gets or sets the value to compare against.
     */
    lateinit var lookupValue: String
    var initValue: Boolean? = null

    /**
     * Gets or sets whether the comparison is negated.
     */
    var isNegated = false

    /**
     * Gets or sets comparison operator to use.
     */
    var comparisonOperator: Int by Delegates.notNull()

    /**
     * Gets or sets the data type used for the comparison.
     */
    lateinit var dataType: CompareDataType

    /**
     * The order is lookupKey, lookupValue, isNegated, comparisonOperator, dataType. The Parcel
     * constructor reads them in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lookupKey)
        dest.writeString(lookupValue)
        ParcelHelper.writeBoolean(dest, isNegated)
        // comparisonOperator uses Delegates.notNull, so writing before it is assigned throws
        // IllegalStateException.
        dest.writeInt(comparisonOperator)
        ParcelHelper.writeParcelable(
            dest,
            dataType
        )
    }

    override fun toString() = "LogicCompare"

    constructor() {
    }

    constructor(`in`: Parcel) {
        lookupKey = ParcelHelper.readString(`in`)
        lookupValue = ParcelHelper.readString(`in`)
        isNegated = ParcelHelper.readBoolean(`in`)
        comparisonOperator = `in`.readInt()
        // The cast fails if the next Parcelable is not a CompareDataType.
        dataType = ParcelHelper.readParcelable(
            `in`
        ) as CompareDataType
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<LogicCompare?> = ModelParcelCreator(24)
    }
}
