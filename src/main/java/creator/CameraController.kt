/*
 * Builds one model class per kind from a Parcel. Kinds 0 to 9 hand the parcel to that class's
 * Parcel constructor, while kinds 10 and 11 fill a new instance field by field. newArray uses the
 * same kind to make an array of the given size. Both results are cast to T unchecked, so a
 * mismatch between T and the kind is not caught here.
 */
package creator

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import parcels.ParcelHelper
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.ValueAsyncCheck
import hr.telleza.services.ae.core.ui.android.model.ValueBound
import hr.telleza.services.ae.core.ui.android.model.ValueBoundDate
import hr.telleza.services.ae.core.ui.android.model.ValueBoundKey
import hr.telleza.services.ae.core.ui.android.model.ValueBoundKeyRange
import hr.telleza.services.ae.core.ui.android.model.ValueBoundNumber
import hr.telleza.services.ae.core.ui.android.model.ValueConstraint
import hr.telleza.services.ae.core.ui.android.model.ValueConstraintAccountNumber
import hr.telleza.services.ae.core.ui.android.model.ValueRegex
import hr.telleza.services.ae.core.ui.android.model.ValueRounding
import hr.telleza.services.ae.core.ui.android.model.ViewPage
import hr.telleza.services.ae.core.ui.android.model.ViewPageOverlay
import hr.telleza.services.ae.core.ui.android.model.WalletPushTokenizationDataAbstract

/**
 * A Parcelable.Creator switch (not a camera class), for the models from ValueAsyncCheck to
 * WalletPushTokenizationDataAbstract. Kinds outside 0..11 fall through to
 * WalletPushTokenizationDataAbstract.
 */
@Suppress("UNCHECKED_CAST")
class CameraController<T>(val kind: Int) : Parcelable.Creator<T> {
    /**
     * The reads must follow the order the matching writer used. A Parcel carries no field names,
     * so reordering one read shifts every later value.
     */
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        0 -> ValueAsyncCheck(parcel)
        1 -> ValueBound(parcel)
        2 -> ValueBoundDate(parcel)
        3 -> ValueBoundKey(parcel)
        4 -> ValueBoundKeyRange(parcel)
        5 -> ValueBoundNumber(parcel)
        6 -> ValueConstraint(parcel)
        7 -> ValueConstraintAccountNumber(parcel)
        8 -> ValueRegex(parcel)
        9 -> ValueRounding(parcel)
        // Kind 10 builds a ViewPage with its no-argument constructor, then reads the id, item
        // list, optional action and content in that order.
        10 -> ViewPage().apply {
            id = ParcelHelper.readString(parcel)
            // A negative count skips the list, so items keeps whatever a new ViewPage gives it;
            // any other count builds the list and reads into it.
            val count = parcel.readInt()
            if (count >= 0) {
                items = ListHelper.newList<KeyValuePair>("<set-?>").also { list ->
                    var i = 0
                    // The loop advances only by the index readNext returns, so that call decides
                    // how many entries each pass consumes.
                    while (i < count) i = ListHelper.readNext(parcel, list, i, 1)
                }
            }
            // The action may be absent, while the content is read as required and cast to
            // AEGroupAbstract.
            action = ParcelHelper.readNullableParcelable(parcel) as ActionAbstract?
            content = ParcelHelper.readParcelable(parcel) as AEGroupAbstract
        }
        11 -> ViewPageOverlay().apply {
            // These reads keep the writer's order: text, then the background colour string, then
            // the icon.
            text = ParcelHelper.readParcelable(parcel) as StyledString
            backgroundColor = ParcelHelper.readString(parcel)
            icon = ParcelHelper.readParcelable(parcel) as ImageInfo
        }
        else -> WalletPushTokenizationDataAbstract()
    } as T

    /** Each kind names the same class as in createFromParcel. */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<ValueAsyncCheck>(size)
        1 -> arrayOfNulls<ValueBound>(size)
        2 -> arrayOfNulls<ValueBoundDate>(size)
        3 -> arrayOfNulls<ValueBoundKey>(size)
        4 -> arrayOfNulls<ValueBoundKeyRange>(size)
        5 -> arrayOfNulls<ValueBoundNumber>(size)
        6 -> arrayOfNulls<ValueConstraint>(size)
        7 -> arrayOfNulls<ValueConstraintAccountNumber>(size)
        8 -> arrayOfNulls<ValueRegex>(size)
        9 -> arrayOfNulls<ValueRounding>(size)
        10 -> arrayOfNulls<ViewPage>(size)
        11 -> arrayOfNulls<ViewPageOverlay>(size)
        else -> arrayOfNulls<WalletPushTokenizationDataAbstract>(size)
    } as Array<T?>
}
