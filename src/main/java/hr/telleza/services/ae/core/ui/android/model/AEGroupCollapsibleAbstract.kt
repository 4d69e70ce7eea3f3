/*
 * Base for collapsible groups that adds an expanded flag, a required closed title, three optional
 * texts and two optional actions on top of the parent group. Its methods stay open so subclasses
 * can call super and then append their own data, which keeps this class's fields ahead of any
 * subclass fields in the parcel. The read order in the parcel constructor mirrors writeToParcel
 * field for field.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.services.ae.core.android.model.ActionAbstract
import lorrirex.UiParcelCreator
import parcels.ParcelHelper

open class AEGroupCollapsibleAbstract : AEGroupAbstract {
    private val typeName18 = AEGroupCollapsibleAbstract::class.java.simpleName

    override fun getTypeName(): String = typeName18

    /**
     * Defaults to true when built with the no-argument constructor; the parcel constructor
     * overwrites it with the stored flag.
     */
    var expanded: Boolean = true
    lateinit var closedTitle: String
    var description: String? = null
    var hint: String? = null
    var caption: String? = null
    var action: ActionAbstract? = null
    var secondaryAction: ActionAbstract? = null

    override fun validate() {
        super.validate()

        if (!this::closedTitle.isInitialized)
            throw RuntimeException("Required response field closedTitle of type AEGroupCollapsibleAbstract is missing")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        ParcelHelper.writeBoolean(dest, expanded)

        dest.writeString(closedTitle)

        ParcelHelper.writeNullableString(description, dest)

        ParcelHelper.writeNullableString(hint, dest)

        ParcelHelper.writeNullableString(caption, dest)

        ParcelHelper.writeNullableParcelable(dest, action)

        ParcelHelper.writeNullableParcelable(dest, secondaryAction)
    }

    override fun toString() = typeName18

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AEGroupCollapsibleAbstract> = UiParcelCreator<AEGroupCollapsibleAbstract>(
            16
        )
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        expanded = ParcelHelper.readBoolean(parcel)

        closedTitle = ParcelHelper.readString(parcel)


        description = ParcelHelper.readNullableString(parcel)


        hint = ParcelHelper.readNullableString(parcel)


        caption = ParcelHelper.readNullableString(parcel)


        // The cast throws ClassCastException if the parcel holds a non-null value of another type
        // at this position.
        action = ParcelHelper.readNullableParcelable(parcel) as ActionAbstract?


        secondaryAction = ParcelHelper.readNullableParcelable(parcel) as ActionAbstract?

    }
}
