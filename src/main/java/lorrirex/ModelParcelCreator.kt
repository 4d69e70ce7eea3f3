/*
 * Rebuilds core model objects from an Android Parcel through one Parcelable.Creator class whose
 * integer kind picks the concrete type. createFromParcel and newArray switch on the same kind, so
 * each kind maps to one class in both, and every value outside 0 to 28 falls to
 * SizeConstraintType. Most kinds hand the parcel to the type's own Parcel constructor, while kinds
 * 0 and 15 read their fields inline. Kinds 8, 18 and 22 build an object without reading anything.
 * A Parcel carries no field names, so fields must be read in exactly the order they were written.
 */
package lorrirex

import android.os.Parcel
import android.os.Parcelable

import parcels.ParcelHelper
import lists.ListHelper

import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.Frame
import hr.telleza.services.ae.core.android.model.HeightConstraintType
import hr.telleza.services.ae.core.android.model.ImageColor
import hr.telleza.services.ae.core.android.model.ImageEmb
import hr.telleza.services.ae.core.android.model.ImageGradientLinear
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.ImageRes
import hr.telleza.services.ae.core.android.model.ImageURL
import hr.telleza.services.ae.core.android.model.ImgFilter
import hr.telleza.services.ae.core.android.model.ImgFilterGrayscale
import hr.telleza.services.ae.core.android.model.ImgFilterOpacity
import hr.telleza.services.ae.core.android.model.ImgFilterResize
import hr.telleza.services.ae.core.android.model.ImgFilterRounded
import hr.telleza.services.ae.core.android.model.ImgFilterTinted
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.LEPagination
import hr.telleza.services.ae.core.android.model.LeadingConstraintType
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.android.model.ListOperation
import hr.telleza.services.ae.core.android.model.ListOperationDelete
import hr.telleza.services.ae.core.android.model.ListOperationInsert
import hr.telleza.services.ae.core.android.model.ListOperationReplace
import hr.telleza.services.ae.core.android.model.LogicAbstract
import hr.telleza.services.ae.core.android.model.LogicAnd
import hr.telleza.services.ae.core.android.model.LogicCompare
import hr.telleza.services.ae.core.android.model.LogicFinal
import hr.telleza.services.ae.core.android.model.LogicNot
import hr.telleza.services.ae.core.android.model.LogicOr
import hr.telleza.services.ae.core.android.model.LogicValue
import hr.telleza.services.ae.core.android.model.SizeConstraintType

/**
 * The kind must agree with the T the caller expects, because both results are cast to T unchecked;
 * a mismatched pair, such as kind 0 with T LEPagination, is not caught here and fails only later,
 * where the value is used as T.
 */
@Suppress("UNCHECKED_CAST")
class ModelParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Four ints are read in the order left, top, right, bottom; swapping two reads would
        // silently swap the edges rather than fail.
        0 -> Frame().apply {
            left = parcel.readInt()
            top = parcel.readInt()
            right = parcel.readInt()
            bottom = parcel.readInt()
        }
        1 -> HeightConstraintType(parcel)
        2 -> ImageColor(parcel)
        3 -> ImageEmb(parcel)
        4 -> ImageGradientLinear(parcel)
        5 -> ImageInfo(parcel)
        6 -> ImageRes(parcel)
        7 -> ImageURL(parcel)
        // No parcel data is read for this kind, nor for kinds 18 and 22, so any bytes written for
        // these kinds would be left unread and shift whatever is read next.
        8 -> ImgFilter()
        9 -> ImgFilterGrayscale(parcel)
        10 -> ImgFilterOpacity(parcel)
        11 -> ImgFilterResize(parcel)
        12 -> ImgFilterRounded(parcel)
        13 -> ImgFilterTinted(parcel)
        14 -> KeyValuePair(parcel)
        15 -> LEPagination().apply {
            // Lists are count-prefixed; a negative count leaves the list unset
            val elementCount = parcel.readInt()
            // A count of 0 still creates an empty, non-null list, so a zero count and a negative
            // count give different results.
            if (elementCount >= 0) {
                elements = ArrayList()
                var elementIndex = 0
                // readInto returns the index to continue from, and the loop stops once that index
                // reaches the count; with a count of 3 it runs until readInto has returned 3.
                while (elementIndex < elementCount) {
                    elementIndex = ListHelper.readInto(parcel, elements as MutableList<ListElement>, elementIndex, 1)
                }
            }
            // hasMore sits between the two lists in the parcel, so it must be read after the
            // elements and before the pair count.
            hasMore = ParcelHelper.readFlag(parcel)
            val pairCount = parcel.readInt()
            if (pairCount >= 0) {
                keyValuePairs = ArrayList()
                var pairIndex = 0
                while (pairIndex < pairCount) {
                    pairIndex = ListHelper.readInto(parcel, keyValuePairs as MutableList<KeyValuePair>, pairIndex, 1)
                }
            }
            // The action is read last and may be null; a non-null parcelable of any other class
            // fails the cast to ActionAbstract.
            action = ParcelHelper.readNullableParcelable(parcel) as ActionAbstract?
        }
        16 -> LeadingConstraintType(parcel)
        17 -> ListElement(parcel)
        18 -> ListOperation()
        19 -> ListOperationDelete(parcel)
        20 -> ListOperationInsert(parcel)
        21 -> ListOperationReplace(parcel)
        22 -> LogicAbstract()
        23 -> LogicAnd(parcel)
        24 -> LogicCompare(parcel)
        25 -> LogicFinal(parcel)
        26 -> LogicNot(parcel)
        27 -> LogicOr(parcel)
        28 -> LogicValue(parcel)
        else -> SizeConstraintType(parcel)
    } as T

    /**
     * Uses the same kind mapping as createFromParcel and builds a null-filled array whose runtime
     * element type is the concrete class; kind 3 with size 4 gives four null ImageEmb slots, and a
     * negative size throws.
     */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<Frame>(size)
        1 -> arrayOfNulls<HeightConstraintType>(size)
        2 -> arrayOfNulls<ImageColor>(size)
        3 -> arrayOfNulls<ImageEmb>(size)
        4 -> arrayOfNulls<ImageGradientLinear>(size)
        5 -> arrayOfNulls<ImageInfo>(size)
        6 -> arrayOfNulls<ImageRes>(size)
        7 -> arrayOfNulls<ImageURL>(size)
        8 -> arrayOfNulls<ImgFilter>(size)
        9 -> arrayOfNulls<ImgFilterGrayscale>(size)
        10 -> arrayOfNulls<ImgFilterOpacity>(size)
        11 -> arrayOfNulls<ImgFilterResize>(size)
        12 -> arrayOfNulls<ImgFilterRounded>(size)
        13 -> arrayOfNulls<ImgFilterTinted>(size)
        14 -> arrayOfNulls<KeyValuePair>(size)
        15 -> arrayOfNulls<LEPagination>(size)
        16 -> arrayOfNulls<LeadingConstraintType>(size)
        17 -> arrayOfNulls<ListElement>(size)
        18 -> arrayOfNulls<ListOperation>(size)
        19 -> arrayOfNulls<ListOperationDelete>(size)
        20 -> arrayOfNulls<ListOperationInsert>(size)
        21 -> arrayOfNulls<ListOperationReplace>(size)
        22 -> arrayOfNulls<LogicAbstract>(size)
        23 -> arrayOfNulls<LogicAnd>(size)
        24 -> arrayOfNulls<LogicCompare>(size)
        25 -> arrayOfNulls<LogicFinal>(size)
        26 -> arrayOfNulls<LogicNot>(size)
        27 -> arrayOfNulls<LogicOr>(size)
        28 -> arrayOfNulls<LogicValue>(size)
        else -> arrayOfNulls<SizeConstraintType>(size)
    } as Array<T?>
}
