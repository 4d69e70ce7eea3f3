/*
 * Extension forms of the ParcelHelper calls, so a model's writeToParcel and its Parcel constructor
 * can call them on the Parcel itself. A Parcel keeps no field names, so each read must match the
 * write of the same kind at the same position, and in the same order. Every parcelable writer here
 * writes the class name first, and the non-null readers throw when a null was written.
 */
@file:Suppress("UNCHECKED_CAST")

package parcels

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

// The same reads and writes as ParcelHelper, called on the Parcel inside with(parcel) { ... }.

fun Parcel.writeElement(value: Parcelable?) = ParcelHelper.writeNullableParcelable(this, value)
fun Parcel.writeNullableElement(value: Parcelable?) = ParcelHelper.writeNullableParcelable(this, value)
fun Parcel.writeModel(value: Parcelable?) = ParcelHelper.writeNullableParcelable(this, value)
fun Parcel.writeNullableModel(value: Parcelable?) = ParcelHelper.writeNullableParcelable(this, value)
/**
 * Takes one argument, so Parcel's own writeParcelable(value, flags) is not shadowed.
 */
fun Parcel.writeParcelable(value: Parcelable?) = ParcelHelper.writeNullableParcelable(this, value)
fun Parcel.writeNullableParcelable(value: Parcelable?) = ParcelHelper.writeNullableParcelable(this, value)

/**
 * Throws a NullPointerException when a null model was written, through the !! in
 * ParcelHelper.readParcelable.
 */
fun Parcel.readElement(): Parcelable = ParcelHelper.readParcelable(this)
fun Parcel.readModel(): Parcelable = ParcelHelper.readParcelable(this)
/**
 * No-argument form, apart from Parcel's own readParcelable(ClassLoader); the cast to T is
 * unchecked, so a wrong T fails where the value is used.
 */
fun <T> Parcel.readParcelable(): T = ParcelHelper.readParcelable(this) as T
fun Parcel.readNullableElement(): Parcelable? = ParcelHelper.readNullableParcelable(this)
fun Parcel.readNullableModel(): Parcelable? = ParcelHelper.readNullableParcelable(this)
fun <T> Parcel.readNullableParcelable(): T? = ParcelHelper.readNullableParcelable(this) as T?

fun Parcel.readNullableString(): String? = ParcelHelper.readNullableString(this)
/**
 * Both throw on a written null string and differ from readNullableString only in their return
 * type.
 */
fun Parcel.readRequiredString(): String = ParcelHelper.readString(this)
fun Parcel.readNonNullString(): String = ParcelHelper.readString(this)
/** The value comes first, as in ParcelHelper.writeNullableString. */
fun writeNullableString(value: String?, parcel: Parcel) = ParcelHelper.writeNullableString(value, parcel)
/**
 * The receiver form compiles to the same JVM signature (String, Parcel) as the top-level writer
 * above, so it needs its own JVM name.
 */
@JvmName("writeNullableStringTo")
fun String?.writeNullableString(parcel: Parcel) = ParcelHelper.writeNullableString(this, parcel)

fun Parcel.writeNullableInt(value: Int?) = ParcelHelper.writeNullableInt(this, value)
fun Parcel.readNullableInt(): Int? = ParcelHelper.readNullableInt(this)
/**
 * Writes 1 or 0; the reader counts only 1 as true.
 */
fun Parcel.writeBooleanValue(value: Boolean) = ParcelHelper.writeBoolean(this, value)
fun Parcel.readBooleanValue(): Boolean = ParcelHelper.readBoolean(this)
/**
 * Kept as its decimal string, so the scale survives: 1.50 reads back as 1.50, not 1.5.
 */
fun Parcel.writeBigDecimal(value: BigDecimal) = ParcelHelper.writeBigDecimal(this, value)
fun Parcel.readBigDecimal(): BigDecimal = ParcelHelper.readBigDecimal(this)
