/*
 * Rebuilds action, constraint, comparison, error, fetch and file models from a Parcel, with one
 * creator per model class chosen by the kind index fixed at construction. Most models read
 * themselves through their Parcel constructors. A few are built with no-argument constructors and
 * filled field by field through ParcelHelper and ListHelper. A Parcel carries values by position,
 * not by name, so each read here must match the writer's order and types exactly; one read too
 * many or too few shifts every later value. newArray returns typed arrays for the same kinds.
 */
package lorrirex

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import parcels.ParcelHelper
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionSetValues
import hr.telleza.services.ae.core.android.model.ActionShare
import hr.telleza.services.ae.core.android.model.ActionSilent
import hr.telleza.services.ae.core.android.model.ActionSilentProtected
import hr.telleza.services.ae.core.android.model.ActionSilentPublic
import hr.telleza.services.ae.core.android.model.ActionTrigger
import hr.telleza.services.ae.core.android.model.ActionURI
import hr.telleza.services.ae.core.android.model.ActionURL
import hr.telleza.services.ae.core.android.model.ActionWithLogic
import hr.telleza.services.ae.core.android.model.ActionWithSideActions
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.AsyncGroupData
import hr.telleza.services.ae.core.android.model.BackStackNavigate
import hr.telleza.services.ae.core.android.model.BottomConstraintType
import hr.telleza.services.ae.core.android.model.CenterXConstraintType
import hr.telleza.services.ae.core.android.model.CenterYConstraintType
import hr.telleza.services.ae.core.android.model.CompareDataType
import hr.telleza.services.ae.core.android.model.CompareDataTypeDate
import hr.telleza.services.ae.core.android.model.CompareDataTypeNumber
import hr.telleza.services.ae.core.android.model.CompareDataTypeStringAlphabetical
import hr.telleza.services.ae.core.android.model.CompareDataTypeStringLength
import hr.telleza.services.ae.core.android.model.Constraint
import hr.telleza.services.ae.core.android.model.ConstraintType
import hr.telleza.services.ae.core.android.model.EncryptionInfo
import hr.telleza.services.ae.core.android.model.ErrorInfo
import hr.telleza.services.ae.core.android.model.FetchData
import hr.telleza.services.ae.core.android.model.FileAsset
import hr.telleza.services.ae.core.android.model.FileEmb
import hr.telleza.services.ae.core.android.model.FileInfo
import hr.telleza.services.ae.core.android.model.FileURL
import hr.telleza.services.ae.core.android.model.KeyValuePair

/**
 * Same scheme as UiParcelCreator, for the models from ActionSetValues to FileURL. Kinds outside
 * 0..28 fall through to FileURL.
 */
@Suppress("UNCHECKED_CAST")
class ActionCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    /**
     * The when yields the model for the fixed kind and casts it to T without a check; T is erased,
     * so a creator whose T disagrees with its kind fails only where the caller uses the result.
     */
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        0 -> ActionSetValues(parcel)
        1 -> ActionShare(parcel)
        2 -> ActionSilent(parcel)
        3 -> ActionSilentProtected(parcel)
        4 -> ActionSilentPublic(parcel)
        5 -> ActionTrigger(parcel)
        6 -> ActionURI(parcel)
        7 -> ActionURL(parcel)
        8 -> ActionWithLogic(parcel)
        9 -> ActionWithSideActions(parcel)
        10 -> AdaptiveElement(parcel)
        // Reads the element list, then the key-value pair list, then the nullable action. Each
        // list is read as a count followed by that many items.
        11 -> AsyncGroupData().apply {
            val elementCount = parcel.readInt()
            // A negative count such as -1 means no items follow. elements keeps the value the
            // constructor gave it, and the next int is taken as the pair count; pairs follow the
            // same rule independently.
            if (elementCount >= 0) {
                elements = ListHelper.newList<AdaptiveElement>("<set-?>").also { list ->
                    var i = 0
                    // readNext adds one item and returns i plus the step of 1, so with
                    // elementCount 3 the index goes 0, 1, 2, 3 and the loop stops after three
                    // reads.
                    while (i < elementCount) i = ListHelper.readNext(parcel, list, i, 1)
                }
            }
            val pairCount = parcel.readInt()
            if (pairCount >= 0) {
                pairs = ListHelper.newList<KeyValuePair>("<set-?>").also { list ->
                    var i = 0
                    while (i < pairCount) i = ListHelper.readNext(parcel, list, i, 1)
                }
            }
            // The action comes last and may be null; the cast throws ClassCastException if the
            // parcel holds another Parcelable type there.
            action = ParcelHelper.readNullableParcelable(parcel) as ActionAbstract?
        }
        12 -> BackStackNavigate().apply {
            // A negative count leaves screens as constructed and reads no strings, but the
            // inclusive flag is still read after it.
            val count = parcel.readInt()
            if (count >= 0) screens = List(count) { ParcelHelper.readString(parcel) }
            inclusive = ParcelHelper.readBoolean(parcel)
        }
        13 -> BottomConstraintType(parcel)
        14 -> CenterXConstraintType(parcel)
        15 -> CenterYConstraintType(parcel)
        // CompareDataType here and ConstraintType at kind 22 are created with no-argument
        // constructors and consume nothing from the parcel.
        16 -> CompareDataType()
        17 -> CompareDataTypeDate(parcel)
        18 -> CompareDataTypeNumber(parcel)
        19 -> CompareDataTypeStringAlphabetical(parcel)
        20 -> CompareDataTypeStringLength(parcel)
        // Reads a required constraint type, a nullable label and a nullable secondary type, then
        // an int flag for value: flag 0 gives null with no double read, while flag 1 followed by
        // 2.5 gives 2.5.
        21 -> Constraint().apply {
            constraintType = ParcelHelper.readParcelable(parcel) as ConstraintType
            label = ParcelHelper.readNullableString(parcel)
            secondaryType = ParcelHelper.readNullableParcelable(parcel) as ConstraintType?
            value = if (parcel.readInt() == 0) null else parcel.readDouble()
        }
        22 -> ConstraintType()
        23 -> EncryptionInfo().apply {
            keyIdKey = ParcelHelper.readString(parcel)
            iv = ParcelHelper.readNullableString(parcel)
            authTag = ParcelHelper.readNullableString(parcel)
            keyDataKey = ParcelHelper.readString(parcel)
            // This count has no negative check, unlike the other lists here: List with a negative
            // size throws IllegalArgumentException.
            keysToEnc = List(parcel.readInt()) { ParcelHelper.readString(parcel) }
            cipherTransformation = ParcelHelper.readString(parcel)
            keySize = parcel.readInt()
        }
        // Reads the nullable message, then errors and warnings, each as a count and items under
        // the same negative-count rule as AsyncGroupData's lists.
        24 -> ErrorInfo().apply {
            message = ParcelHelper.readNullableString(parcel)
            val errorCount = parcel.readInt()
            if (errorCount >= 0) {
                errors = ListHelper.newList<KeyValuePair>("<set-?>").also { list ->
                    var i = 0
                    while (i < errorCount) i = ListHelper.readNext(parcel, list, i, 1)
                }
            }
            val warningCount = parcel.readInt()
            if (warningCount >= 0) {
                warnings = ListHelper.newList<KeyValuePair>("<set-?>").also { list ->
                    var i = 0
                    while (i < warningCount) i = ListHelper.readNext(parcel, list, i, 1)
                }
            }
        }
        // The tag is read as a required string before the parameter list; a negative count leaves
        // parameters as constructed.
        25 -> FetchData().apply {
            tag = ParcelHelper.readString(parcel)
            val count = parcel.readInt()
            if (count >= 0) {
                parameters = ListHelper.newList<KeyValuePair>("<set-?>").also { list ->
                    var i = 0
                    while (i < count) i = ListHelper.readNext(parcel, list, i, 1)
                }
            }
        }
        26 -> FileAsset(parcel)
        27 -> FileEmb(parcel)
        28 -> FileInfo(parcel)
        else -> FileURL(parcel)
    } as T

    /** Each kind names the same class as in createFromParcel. */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        // Each array has its concrete runtime class; kind 11 with size 4 gives an AsyncGroupData
        // array of four nulls, and storing another type in it throws ArrayStoreException.
        0 -> arrayOfNulls<ActionSetValues>(size)
        1 -> arrayOfNulls<ActionShare>(size)
        2 -> arrayOfNulls<ActionSilent>(size)
        3 -> arrayOfNulls<ActionSilentProtected>(size)
        4 -> arrayOfNulls<ActionSilentPublic>(size)
        5 -> arrayOfNulls<ActionTrigger>(size)
        6 -> arrayOfNulls<ActionURI>(size)
        7 -> arrayOfNulls<ActionURL>(size)
        8 -> arrayOfNulls<ActionWithLogic>(size)
        9 -> arrayOfNulls<ActionWithSideActions>(size)
        10 -> arrayOfNulls<AdaptiveElement>(size)
        11 -> arrayOfNulls<AsyncGroupData>(size)
        12 -> arrayOfNulls<BackStackNavigate>(size)
        13 -> arrayOfNulls<BottomConstraintType>(size)
        14 -> arrayOfNulls<CenterXConstraintType>(size)
        15 -> arrayOfNulls<CenterYConstraintType>(size)
        16 -> arrayOfNulls<CompareDataType>(size)
        17 -> arrayOfNulls<CompareDataTypeDate>(size)
        18 -> arrayOfNulls<CompareDataTypeNumber>(size)
        19 -> arrayOfNulls<CompareDataTypeStringAlphabetical>(size)
        20 -> arrayOfNulls<CompareDataTypeStringLength>(size)
        21 -> arrayOfNulls<Constraint>(size)
        22 -> arrayOfNulls<ConstraintType>(size)
        23 -> arrayOfNulls<EncryptionInfo>(size)
        24 -> arrayOfNulls<ErrorInfo>(size)
        25 -> arrayOfNulls<FetchData>(size)
        26 -> arrayOfNulls<FileAsset>(size)
        27 -> arrayOfNulls<FileEmb>(size)
        28 -> arrayOfNulls<FileInfo>(size)
        else -> arrayOfNulls<FileURL>(size)
    } as Array<T?>
}
