/*
 * Extends the PIN-signed proxy action with review content: an optional list of styled strings, an
 * optional extra action and an optional icon. validate adds no checks of its own. Its parcel data
 * comes after everything ActionProxySignedPIN writes. The type property keeps the inherited value,
 * while getTypeName returns this class's name.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import app.parcel.ActionModelCreator
import parcels.ParcelHelper
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ImageInfo
import hr.telleza.services.ae.core.android.model.StyledString

/**
 * ActionProxySignedPIN with review data: "styledStrings", "action" and "icon".
 */
@Suppress("unused", "RedundantVisibilityModifier", "CanBeParameter", "MemberVisibilityCanBePrivate")
open class ActionProxySignedPINWithReview : ActionProxySignedPIN {
    /**
     * Styled strings to describe and show the action
     */
    
    public var styledStrings: List<StyledString>? = null
    /**
     * Optional additional action
     */
    
    public var action: ActionAbstract? = null
    /**
     * Optional icon
     */
    
    public var icon: ImageInfo? = null

    final override fun getTypeName(): String = "ActionProxySignedPINWithReview"

    final override fun validate() {
        super.validate()
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Copying the var into a local lets the compiler smart-cast it to non-null inside the else
        // branch.
        val p = styledStrings
        // -1 marks a missing list
        if (p == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(p.size)
            for (listItem in p) {
                ParcelHelper.writeModel(dest, listItem)
            }
        }
        // action and icon follow the list, so the reader must consume every list item before
        // reading them.
        ParcelHelper.writeNullableModel(dest, action)
        ParcelHelper.writeNullableModel(dest, icon)
    }

    final override fun toString() = "ActionProxySignedPINWithReview"

    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        // A count of -1 leaves styledStrings null, 0 gives an empty ArrayList, and 3 reads three
        // StyledString models. This keeps null and empty lists distinct across the round trip.
        val sizeStyledStrings = parcel.readInt()
        if (sizeStyledStrings >= 0) {
            styledStrings = ArrayList()
            var i = 0
            while (i < sizeStyledStrings)
                i = ListHelper.readNext(parcel, styledStrings as MutableList<StyledString>, i, 1)
        }
        action = ParcelHelper.readNullableModel(parcel) as ActionAbstract?
        icon = ParcelHelper.readNullableModel(parcel) as ImageInfo?
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionProxySignedPINWithReview> = ActionModelCreator<ActionProxySignedPINWithReview>(22)
    }
}
