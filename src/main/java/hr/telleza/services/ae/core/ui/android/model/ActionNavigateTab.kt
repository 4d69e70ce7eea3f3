/*
 * Navigate action for a tab with an optional badge, icon and nested action. It adds no required
 * fields, so validate only runs the parent checks. The parcel holds the parent's data followed by
 * badge, icon and action, each as a nullable model, and they are read back in exactly that order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import parcels.ParcelHelper
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionNavigate
import hr.telleza.services.ae.core.android.model.ImageInfo

@Suppress("unused", "RedundantVisibilityModifier", "CanBeParameter", "MemberVisibilityCanBePrivate")
open class ActionNavigateTab : ActionNavigate {
    
    public var badge: NotificationBadge? = null
    
    public var icon: ImageInfo? = null
    
    public var action: ActionAbstract? = null

    final override fun getTypeName(): String = "ActionNavigateTab"

    final override fun validate() {
        super.validate()
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullableModel(dest, badge)
        ParcelHelper.writeNullableModel(dest, icon)
        ParcelHelper.writeNullableModel(dest, action)
    }

    final override fun toString() = "ActionNavigateTab"

    constructor()

    /**
     * Each read is cast to its field's type. If the write order in writeToParcel changes without
     * this order changing too, a field gets the wrong model or the cast fails.
     */
    constructor(parcel: Parcel) : super(parcel) {
        badge = ParcelHelper.readNullableModel(parcel) as NotificationBadge?
        icon = ParcelHelper.readNullableModel(parcel) as ImageInfo?
        action = ParcelHelper.readNullableModel(parcel) as ActionAbstract?
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionNavigateTab> = ActionModelCreator<ActionNavigateTab>(19)
    }
}
