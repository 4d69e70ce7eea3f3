package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import parcels.ParcelHelper
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.FetchData
import hr.telleza.services.ae.core.android.model.LEPagination

/**
 * Action that shows a multi-select list dialog with a title, an optional subtitle, a select button and an optional cancel button.
 */
@Suppress("unused", "RedundantVisibilityModifier", "CanBeParameter", "MemberVisibilityCanBePrivate")
open class ActionMultiselectDialog : ActionAbstract {
    /**
     * Title of multi choice list dialog
     */
    
    public lateinit var dialogTitle: String
    /**
     * Provides information on how the choices are loaded
     */
    
    public var fetchData: FetchData? = null
    /**
     * Number of items on the page (default page size is 10)
     */
    
    public var pageSize: Int = 10
    /**
     * Determines data for paging
     */
    
    public var pagination: LEPagination? = null
    /**
     * Defines data for searching the dialog list
     */
    
    public var searchData: SearchData? = null
    /**
     * Optional dialog subtitle
     */
    
    public var subtitle: String? = null
    /**
     * Minimum number of values that need to be selected in the dialog
     */
    
    public var minValues: Int? = null
    /**
     * Maximum number of values that the user can select from the dialog
     */
    
    public var maxValues: Int? = null
    /**
     * Key of the selected values
     */
    
    public lateinit var valuesKey: String
    /**
     * Separator used to split values (default is #).
     */
    
    public var separator: String = "#"
    /**
     * Button that confirms the selection
     */
    
    public lateinit var selectButton: Button
    /**
     * Optional cancel button
     */
    
    public var cancelButton: Button? = null

    final override fun getTypeName(): String = "ActionMultiselectDialog"

    /**
     * Only dialogTitle, valuesKey and selectButton are required. The other fields are nullable or
     * have defaults, such as pageSize 10 and separator "#".
     */
    final override fun validate() {
        if (!::dialogTitle.isInitialized)
            throw RuntimeException("Required response field dialogTitle of type ActionMultiselectDialog is missing")
        if (!::valuesKey.isInitialized)
            throw RuntimeException("Required response field valuesKey of type ActionMultiselectDialog is missing")
        if (!::selectButton.isInitialized)
            throw RuntimeException("Required response field selectButton of type ActionMultiselectDialog is missing")
    }

    /**
     * Field order here must match the Parcel constructor exactly. Inserting, removing or
     * reordering one write shifts every later read.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(dialogTitle)
        ParcelHelper.writeNullableModel(dest, fetchData)
        // Written as a plain Int, so the value read back always replaces the default of 10.
        dest.writeInt(pageSize)
        ParcelHelper.writeNullableModel(dest, pagination)
        ParcelHelper.writeNullableModel(dest, searchData)
        ParcelHelper.writeNullableString(subtitle, dest)
        // minValues then maxValues, both through the nullable helpers. The constructor reads them
        // back in this same order with readNullableInt.
        ParcelHelper.writeNullableInt(dest, minValues)
        ParcelHelper.writeNullableInt(dest, maxValues)
        dest.writeString(valuesKey)
        dest.writeString(separator)
        // selectButton uses writeModel rather than writeNullableModel, so it must be set before
        // writing or the lateinit access throws.
        ParcelHelper.writeModel(dest, selectButton)
        ParcelHelper.writeNullableModel(dest, cancelButton)
    }

    final override fun toString() = "ActionMultiselectDialog"

    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        dialogTitle = ParcelHelper.readString(parcel)
        fetchData = ParcelHelper.readNullableModel(parcel) as FetchData?
        pageSize = parcel.readInt()
        pagination = ParcelHelper.readNullableModel(parcel) as LEPagination?
        searchData = ParcelHelper.readNullableModel(parcel) as SearchData?
        subtitle = ParcelHelper.readNullableString(parcel)
        minValues = ParcelHelper.readNullableInt(parcel)
        maxValues = ParcelHelper.readNullableInt(parcel)
        valuesKey = ParcelHelper.readString(parcel)
        // separator is always written, so the read replaces the "#" default with whatever was
        // sent.
        separator = ParcelHelper.readString(parcel)
        selectButton = ParcelHelper.readModel(parcel) as Button
        cancelButton = ParcelHelper.readNullableModel(parcel) as Button?
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionMultiselectDialog> = ActionModelCreator<ActionMultiselectDialog>(17)
    }
}
