/*
 * Describes one row of a list control with text, color, action and search fields, and moves them
 * through a Parcel. writeToParcel and the Parcel constructor handle the twelve fields in one fixed
 * sequence, with nullable writes for all of them except color. checkValidity and reset do nothing
 * here and are open for subclasses to override.
 */
package hr.telleza.services.ae.core.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.kommons.stub.DataObject
import lorrirex.ModelParcelCreator
import parcels.ParcelHelper

open class ListElement : DataObject {
    open fun checkValidity() {}
    var startLine1: StyledString? = null
    var separator: String? = null
    var endLine1: StyledString? = null
    var clickAction: ActionAbstract? = null
    var startImageAction: ActionAbstract? = null
    var a11y: String? = null
    var bgColor: String? = null
    var searchData: String? = null
    /**
     * Gets or sets the element id.
     */
    var id: String? = null

    /**
     * Gets or sets the element name.
     */
    var name: String? = null

    /**
     * Gets or sets the hexadecimal color; #FFFFFF by default.
     */
    var color = "#FFFFFF"

    /**
     * Gets or sets the element value.
     */
    var value: String? = null

    open val schemaTypeName: String = "ListElement"

    open fun reset() {
    }

    /**
     * Final, so no subclass can change it; 0 means the parcel reports no special contents such as
     * file descriptors.
     */
    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeNullableString(
            id,
            dest
        )
        ParcelHelper.writeNullableString(
            name,
            dest
        )
        // Color is written as a plain string because its type is non-null and it defaults to
        // #FFFFFF. The constructor reads it back with readString rather than readNullableString,
        // so making color nullable would need both sides changed.
        dest.writeString(color)
        ParcelHelper.writeNullableString(
            value,
            dest
        )
        // Nested StyledString and ActionAbstract objects go through writeNullableParcelable. The
        // constructor pairs each one with readNullableParcelable of the matching type.
        ParcelHelper.writeNullableParcelable(dest, startLine1)
        ParcelHelper.writeNullableString(separator, dest)
        ParcelHelper.writeNullableParcelable(dest, endLine1)
        ParcelHelper.writeNullableParcelable(dest, clickAction)
        ParcelHelper.writeNullableParcelable(dest, startImageAction)
        ParcelHelper.writeNullableString(a11y, dest)
        ParcelHelper.writeNullableString(bgColor, dest)
        ParcelHelper.writeNullableString(searchData, dest)
    }

    override fun toString() = "ListElement"

    /**
     * Leaves every field null except color, which keeps #FFFFFF.
     */
    constructor() {
    }

    /**
     * Reads id, name, color, value and then the other fields in the order writeToParcel writes them. Reordering either side
     * shifts every following field.
     */
    constructor(`in`: Parcel) : this() {
        id = ParcelHelper.readNullableString(`in`)
        name = ParcelHelper.readNullableString(`in`)
        color = ParcelHelper.readString(`in`)
        value = ParcelHelper.readNullableString(`in`)
        startLine1 = ParcelHelper.readNullableParcelable<StyledString>(`in`)
        separator = ParcelHelper.readNullableString(`in`)
        endLine1 = ParcelHelper.readNullableParcelable<StyledString>(`in`)
        clickAction = ParcelHelper.readNullableParcelable<ActionAbstract>(`in`)
        startImageAction = ParcelHelper.readNullableParcelable<ActionAbstract>(`in`)
        a11y = ParcelHelper.readNullableString(`in`)
        bgColor = ParcelHelper.readNullableString(`in`)
        searchData = ParcelHelper.readNullableString(`in`)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListElement?> = ModelParcelCreator(17)
    }
}
