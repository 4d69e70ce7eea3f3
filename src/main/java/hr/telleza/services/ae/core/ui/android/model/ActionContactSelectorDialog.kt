/*
 * Describes a contact selector dialog with a required title, a required list key and required
 * cancel and select actions. It also has two flags with defaults, several optional texts and an
 * optional list of identifiers. writeToParcel lays the fields out in an order that differs from
 * the declaration order. It writes dialogTitle before the two booleans, puts the two actions after
 * the identifier list and places the filter and extra-item strings last. The Parcel constructor
 * mirrors that layout, so both must change together. validate checks the four lateinit fields in
 * turn and throws on the first one that is unset.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import hr.telleza.services.ae.core.android.model.ActionAbstract
import parcels.ParcelHelper

open class ActionContactSelectorDialog : ActionAbstract {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionContactSelectorDialog> = ActionModelCreator(8)
    }

    private val ownTypeName = "ActionContactSelectorDialog"
    /**
     * cancellable defaults to true and showSearch to false only for objects made with the no-arg
     * constructor; a parceled copy takes whatever values were written.
     */
    var cancellable: Boolean = true
    lateinit var dialogTitle: String
    var showSearch: Boolean = false
    var message: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    var placeholder: String? = null
    lateinit var identifierListKey: String
    var identifierList: List<String>? = null
    var allContactsFilter: String? = null
    var extraItemLabel: String? = null
    var extraItemValue: String? = null
    lateinit var cancelAction: hr.telleza.services.ae.core.android.model.ActionAbstract
    lateinit var selectAction: hr.telleza.services.ae.core.android.model.ActionAbstract

    constructor() : super()

    final override fun validate() {
        if(!this::dialogTitle.isInitialized)
            throw RuntimeException("Required response field dialogTitle of type ActionContactSelectorDialog is missing")
        if(!this::identifierListKey.isInitialized)
            throw RuntimeException("Required response field identifierListKey of type ActionContactSelectorDialog is missing")
        if(!this::cancelAction.isInitialized)
            throw RuntimeException("Required response field cancelAction of type ActionContactSelectorDialog is missing")
        if(!this::selectAction.isInitialized)
            throw RuntimeException("Required response field selectAction of type ActionContactSelectorDialog is missing")
    }

    final override fun getTypeName(): String = ownTypeName

    //region PARCELABLE
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // dialogTitle is lateinit, so writing an instance where it was never set throws after the
        // superclass part but before any of this class's own fields.
        dest.writeString(dialogTitle)
        ParcelHelper.writeBoolean(dest, cancellable)
        ParcelHelper.writeBoolean(dest, showSearch)
        ParcelHelper.writeNullableString(message, dest)
        ParcelHelper.writeNullableString(confirmText, dest)
        ParcelHelper.writeNullableString(cancelText, dest)
        ParcelHelper.writeNullableString(placeholder, dest)
        dest.writeString(identifierListKey)
        // a size of -1 marks a null list
        dest.writeInt(identifierList?.size ?: -1)
        // Each element is written with plain writeString, one per counted entry. An empty list
        // therefore writes only the 0 and reads back as an empty list, not null.
        identifierList?.forEach { string -> dest.writeString(string) }
        ParcelHelper.writeParcelable(dest, cancelAction)
        ParcelHelper.writeParcelable(dest, selectAction)
        ParcelHelper.writeNullableString(allContactsFilter, dest)
        ParcelHelper.writeNullableString(extraItemLabel, dest)
        ParcelHelper.writeNullableString(extraItemValue, dest)
    }

    constructor(parcel: Parcel) : super(parcel) {
        dialogTitle = ParcelHelper.requiredString(parcel)
        cancellable = ParcelHelper.readBoolean(parcel)
        showSearch = ParcelHelper.readBoolean(parcel)
        message = ParcelHelper.nullableString(parcel)
        confirmText = ParcelHelper.nullableString(parcel)
        cancelText = ParcelHelper.nullableString(parcel)
        placeholder = ParcelHelper.nullableString(parcel)
        identifierListKey = ParcelHelper.requiredString(parcel)
        // For a size of 3 the loop reads three required strings into a new ArrayList; a size of -1
        // leaves identifierList null.
        val identifierListSize = parcel.readInt()
        if (identifierListSize >= 0) {
            identifierList = ArrayList()
            for (i in 0 until identifierListSize)
                (identifierList as MutableList<String>).add(ParcelHelper.requiredString(parcel))
        }
        // The two actions are read right after the identifier list, matching where they were
        // written rather than where they are declared.
        cancelAction = ParcelHelper.requiredParcelable(parcel)
        selectAction = ParcelHelper.requiredParcelable(parcel)
        // These three optional strings come last on both sides, so a new field added after them
        // must also be appended at the end of writeToParcel.
        allContactsFilter = ParcelHelper.nullableString(parcel)
        extraItemLabel = ParcelHelper.nullableString(parcel)
        extraItemValue = ParcelHelper.nullableString(parcel)
    }
    //endregion

    final override fun toString(): String {
        return ownTypeName
    }
}
