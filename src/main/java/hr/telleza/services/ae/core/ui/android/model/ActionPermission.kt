/*
 * Permission request action naming the permission type, the action to run when the permission is
 * allowed, and an optional action for denial. validate throws a RuntimeException when allowAction
 * or permissionType is unset. That check also guards writeToParcel, which reads both. The parcel
 * holds the parent's data, allowAction, the nullable denyAction and permissionType, read back in
 * that order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ActionModelCreator
import parcels.ParcelHelper
import hr.telleza.services.ae.core.android.model.ActionAbstract

@Suppress("unused", "RedundantVisibilityModifier", "CanBeParameter", "MemberVisibilityCanBePrivate")
open class ActionPermission : ActionAbstract {
    /**
     * Action triggered when the permission is allowed.
     */
    
    public lateinit var allowAction: ActionAbstract
    /**
     * Optional action triggered when the permission is denied.
     */
    
    public var denyAction: ActionAbstract? = null
    /**
     * Type of the requested permission.
     */
    
    public lateinit var permissionType: String

    final override fun getTypeName(): String = "ActionPermission"

    final override fun validate() {
        if (!::allowAction.isInitialized)
            throw RuntimeException("Required response field allowAction of type ActionPermission is missing")
        if (!::permissionType.isInitialized)
            throw RuntimeException("Required response field permissionType of type ActionPermission is missing")
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeModel(dest, allowAction)
        ParcelHelper.writeNullableModel(dest, denyAction)
        dest.writeString(permissionType)
    }

    final override fun toString() = "ActionPermission"

    constructor()

    /**
     * allowAction goes through readModel and permissionType through readString, mirroring the
     * non-nullable writes. Only denyAction may come back null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        allowAction = ParcelHelper.readModel(parcel) as ActionAbstract
        denyAction = ParcelHelper.readNullableModel(parcel) as ActionAbstract?
        permissionType = ParcelHelper.readString(parcel)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionPermission> = ActionModelCreator<ActionPermission>(20)
    }
}
