/*
 * Each model field goes through one of five layouts: parcelable with its class name, nullable
 * string, Boolean as one Int, nullable Int as a flag plus a value, and BigDecimal as a string. The
 * many names for each layout all lead to the same few base calls, so any writer pairs with any
 * reader of the same layout. The non-null readers are the nullable ones with !!, which throws at
 * the read when a null was written.
 */
package parcels

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Reads and writes model fields on a Parcel. Models are written with their class name
 * ([Parcel.writeParcelable]), so a null model and any subclass read back as written. A Boolean takes
 * one Int (1, 0, or -1 for null); a nullable Int takes a presence flag and then the value.
 * Strings and models may be null in every variant; the "required"/"non-null" readers only differ in
 * their return type.
 */
@Suppress("UNCHECKED_CAST")
object ParcelHelper {
    /**
     * readParcelable looks up the written class name through this loader, the one that loaded
     * ParcelHelper.
     */
    private val loader: ClassLoader? = ParcelHelper::class.java.classLoader

    /**
     * Flags 0 write the value as a plain field; a null is written as a null class name and reads
     * back as null.
     */
    fun writeNullableParcelable(parcel: Parcel, value: Parcelable?) = parcel.writeParcelable(value, 0)
    fun writeParcelable(parcel: Parcel, value: Parcelable?) = writeNullableParcelable(parcel, value)
    fun writeOptionalParcelable(parcel: Parcel, value: Parcelable?) = writeNullableParcelable(parcel, value)
    /**
     * A null is written here as in the other writers; nothing checks it.
     */
    fun writeRequiredParcelable(parcel: Parcel, value: Parcelable?) = writeNullableParcelable(parcel, value)
    fun writeElement(parcel: Parcel, value: Parcelable?) = writeNullableParcelable(parcel, value)
    fun writeNullableElement(parcel: Parcel, value: Parcelable?) = writeNullableParcelable(parcel, value)
    fun writeModel(parcel: Parcel, value: Parcelable?) = writeNullableParcelable(parcel, value)
    fun writeNullableModel(parcel: Parcel, value: Parcelable?) = writeNullableParcelable(parcel, value)

    /**
     * Reads the class name, then lets that class's CREATOR read the rest of the model.
     */
    fun readNullableParcelable(parcel: Parcel): Parcelable? = parcel.readParcelable(loader)
    fun readNullableElement(parcel: Parcel): Parcelable? = readNullableParcelable(parcel)
    fun readNullableModel(parcel: Parcel): Parcelable? = readNullableParcelable(parcel)
    fun readParcelableItem(parcel: Parcel): Parcelable? = readNullableParcelable(parcel)
    fun readItem(parcel: Parcel): Parcelable? = readNullableParcelable(parcel)
    /**
     * The !! makes a written null fail here, before any cast at the caller.
     */
    fun readParcelable(parcel: Parcel): Parcelable = readNullableParcelable(parcel)!!
    /** The same reads for callers that name the model type instead of casting. */
    @JvmName("readNullableParcelableAs")
    fun <T> readNullableParcelable(parcel: Parcel): T? = readNullableParcelable(parcel) as T?
    @JvmName("readParcelableAs")
    fun <T> readParcelable(parcel: Parcel): T = readParcelable(parcel) as T
    fun readRequiredParcelable(parcel: Parcel): Parcelable = readParcelable(parcel)
    fun readNonNullParcelable(parcel: Parcel): Parcelable = readParcelable(parcel)
    fun readElement(parcel: Parcel): Parcelable = readParcelable(parcel)
    fun readModel(parcel: Parcel): Parcelable = readParcelable(parcel)
    /**
     * These casts to T are unchecked; a mismatched type fails only where the caller uses the
     * value.
     */
    fun <T> readOptionalParcelable(parcel: Parcel): T? = readNullableParcelable(parcel) as T?
    fun <T> parcelable(parcel: Parcel): T? = readNullableParcelable(parcel) as T?
    fun <T> requiredParcelable(parcel: Parcel): T = readParcelable(parcel) as T
    fun <T> readParcelableNonNull(parcel: Parcel): T = readParcelable(parcel) as T

    /** The value comes first here, unlike the other writers. */
    fun writeNullableString(value: String?, parcel: Parcel) = parcel.writeString(value)
    /**
     * Parcel.writeString accepts null, so a null written by any string writer reads back as null
     * from the nullable readers.
     */
    fun writeStringValue(value: String?, parcel: Parcel) = parcel.writeString(value)
    fun readNullableString(parcel: Parcel): String? = parcel.readString()
    fun nullableString(parcel: Parcel): String? = parcel.readString()
    fun readStringValue(parcel: Parcel): String? = parcel.readString()
    /**
     * This reader and its aliases throw on a written null.
     */
    fun readString(parcel: Parcel): String = parcel.readString()!!
    fun readNonNullString(parcel: Parcel): String = readString(parcel)
    fun readRequiredString(parcel: Parcel): String = readString(parcel)
    fun requiredString(parcel: Parcel): String = readString(parcel)

    fun writeBoolean(parcel: Parcel, value: Boolean?) = parcel.writeInt(if (value == null) -1 else if (value) 1 else 0)
    fun writeBooleanValue(parcel: Parcel, value: Boolean) = writeBoolean(parcel, value)
    /**
     * Only 1 reads as true, so a null written as -1 reads back as false.
     */
    fun readBoolean(parcel: Parcel): Boolean = parcel.readInt() == 1
    fun readBooleanValue(parcel: Parcel): Boolean = readBoolean(parcel)
    fun readBooleanFlag(parcel: Parcel): Boolean = readBoolean(parcel)
    fun readFlag(parcel: Parcel): Boolean = readBoolean(parcel)

    /**
     * A value takes two Ints, a null one: 7 is written as 1, 7 and null as 0.
     */
    fun writeNullableInt(parcel: Parcel, value: Int?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }
    fun writeOptionalInt(parcel: Parcel, value: Int?) = writeNullableInt(parcel, value)
    /**
     * Reads the value Int only when the flag isn't 0; reading the flag alone, or only the value,
     * would shift every later field.
     */
    fun readNullableInt(parcel: Parcel): Int? = if (parcel.readInt() == 0) null else parcel.readInt()
    fun readOptionalInt(parcel: Parcel): Int? = readNullableInt(parcel)
    fun readIntOrNull(parcel: Parcel): Int? = readNullableInt(parcel)

    /**
     * toString may give scientific notation such as 1E+3, which the BigDecimal string constructor
     * reads back with the same unscaled value and scale.
     */
    fun writeBigDecimal(parcel: Parcel, value: BigDecimal) = parcel.writeString(value.toString())
    /**
     * Throws on a written null through readString, and NumberFormatException when the string is
     * not a number.
     */
    fun readBigDecimal(parcel: Parcel): BigDecimal = BigDecimal(readString(parcel))
}
