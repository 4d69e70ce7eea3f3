/*
 * Holds the display data of a transaction row in a list and parcels it: a date, amount, balance,
 * reference text and id, and two actions. The base ListElement state goes first in both
 * directions. Seven fields then follow in one fixed order that writeToParcel and the Parcel
 * constructor share, each nullable and written through the nullable helpers.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ModelParcelCreator2

import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ListElement
import hr.telleza.services.ae.core.android.model.StyledString

import parcels.ParcelHelper

open class LETransaction : ListElement {
    var startDate: FormattedDate? = null
    var endLine3: StyledString? = null
    var endLine2: StyledString? = null

    val typeName = "LETransaction"

    var date: FormattedDate? = null
    var primaryAction: ActionAbstract? = null
    var amount: StyledString? = null
    var balance: StyledString? = null
    var reference: StyledString? = null
    var referenceId: String? = null
    var secondaryAction: ActionAbstract? = null

    constructor() : super()

    final override fun reset() {}
    /**
     * Always reports the fixed typeName, and because it is final, subclasses cannot change it.
     */
    final override val schemaTypeName: String get() = typeName
    final override fun toString(): String = "LETransaction"

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableParcelable(dest, date)
        ParcelHelper.writeNullableParcelable(dest, primaryAction)
        ParcelHelper.writeNullableParcelable(dest, amount)
        ParcelHelper.writeNullableParcelable(dest, balance)
        ParcelHelper.writeNullableParcelable(dest, reference)
        ParcelHelper.writeNullableString(referenceId, dest)
        ParcelHelper.writeNullableParcelable(dest, secondaryAction)
    }

    /**
     * Must read fields in exactly the order writeToParcel wrote them, after super has consumed the
     * base fields. Swapping two reads would put values into the wrong properties or fail on a type
     * mismatch.
     */
    constructor(parcel: Parcel) : super(parcel) {
        date = ParcelHelper.readNullableParcelable<FormattedDate>(parcel)
        primaryAction = ParcelHelper.readNullableParcelable<ActionAbstract>(parcel)
        amount = ParcelHelper.readNullableParcelable<StyledString>(parcel)
        balance = ParcelHelper.readNullableParcelable<StyledString>(parcel)
        reference = ParcelHelper.readNullableParcelable<StyledString>(parcel)
        referenceId = ParcelHelper.readNullableString(parcel)
        secondaryAction = ParcelHelper.readNullableParcelable<ActionAbstract>(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LETransaction> =
            ModelParcelCreator2(27)
    }
}
