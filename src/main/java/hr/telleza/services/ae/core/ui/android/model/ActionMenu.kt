/*
 * Menu action model holding an ordered list of child actions. Run validate before writeToParcel,
 * because writeToParcel reads the lateinit actions list and an unset one throws. The parcel layout
 * is the parent's data, the list count, each action as a model, then the nullable inherited label.
 * The Parcel constructor reads these back in the same order.
 */
package hr.telleza.services.ae.core.ui.android.model

import android.os.Parcel
import android.os.Parcelable
import lists.ListHelper
import app.parcel.ActionModelCreator
import parcels.ParcelHelper
import hr.telleza.services.ae.core.android.model.ActionAbstract

@Suppress("unused", "RedundantVisibilityModifier", "CanBeParameter", "MemberVisibilityCanBePrivate")
open class ActionMenu : ActionAbstract {
    /**
     * list of actions that defines menu
     */
    
    public lateinit var actions: List<ActionAbstract>
    

    final override fun getTypeName(): String = "ActionMenu"

    final override fun validate() {
        if (!::actions.isInitialized)
            throw RuntimeException("Required response field actions of type ActionMenu is missing")
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(actions.size)
        for (listItem in actions) {
            ParcelHelper.writeModel(dest, listItem)
        }
        ParcelHelper.writeNullableString(label, dest)
    }

    final override fun toString() = "ActionMenu"

    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        // A menu of two actions is read as count 2 followed by two models. The loop advances to
        // whatever index ListHelper.readNext returns. A negative count leaves actions unset.
        val sizeActions = parcel.readInt()
        if (sizeActions >= 0) {
            actions = ListHelper.newList("<set-?>")
            var i = 0
            while (i < sizeActions)
                i = ListHelper.readNext(parcel, actions as MutableList<ActionAbstract>, i, 1)
        }
        label = ParcelHelper.readNullableString(parcel)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionMenu> = ActionModelCreator<ActionMenu>(16)
    }
}
