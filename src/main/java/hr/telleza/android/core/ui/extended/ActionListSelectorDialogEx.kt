package hr.telleza.android.core.ui.extended

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ExtendedModelCreator
import hr.telleza.services.ae.core.ui.android.model.ActionListSelectorDialog
import parcels.ParcelHelper

class ActionListSelectorDialogEx : ActionListSelectorDialog {

    constructor() : super() {}

    constructor(parcel: Parcel) : super(parcel) {
        // selectedValue is read after the superclass fields, so it must match writeToParcel, which
        // writes it last; reordering either side misaligns every later read.
        selectedValue = ParcelHelper.readNullableString(parcel)
    }

    @JvmField
    var selectedValue: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Must stay after super.writeToParcel to mirror the read order in the Parcel constructor.
        ParcelHelper.writeNullableString(selectedValue, dest)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionListSelectorDialogEx> =
            ExtendedModelCreator<ActionListSelectorDialogEx>(25)

    }
}
