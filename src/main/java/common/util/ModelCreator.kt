/*
 * Recreates parceled model objects through one Parcelable.Creator shared by many types, picking
 * the concrete class from the integer creatorType fixed at construction. createFromParcel maps
 * each code to that class's Parcel constructor, except AEScreenManager, which is filled field by
 * field here; newArray maps the same codes to typed arrays. Codes 0 through 28 each name one
 * class, and every other value falls to ActionCopyText in both methods. A code must select the
 * same class in both whens, or the arrays and the elements put in them disagree in type.
 */
package common.util

import android.os.Parcel
import android.os.Parcelable
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.SendFileStatus
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.VBFile
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.VBFileUrl
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.VBFolderFile
import hr.telleza.android.virtualbranch.ws.virtualbranch.response.VBUser
import hr.telleza.services.ae.core.android.model.AEBroadcastReceiver
import hr.telleza.services.ae.core.android.model.AEDecorator
import hr.telleza.services.ae.core.android.model.AEDecoratorAction
import hr.telleza.services.ae.core.android.model.AEDecoratorConstraint
import hr.telleza.services.ae.core.android.model.AEDecoratorLongClickAction
import hr.telleza.services.ae.core.android.model.AEDecoratorSystemActions
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.services.ae.core.android.model.AEGroupAsync
import hr.telleza.services.ae.core.android.model.AEGroupAsyncProtected
import hr.telleza.services.ae.core.android.model.AEGroupAsyncPublic
import hr.telleza.services.ae.core.android.model.AEGroupConstraint
import hr.telleza.services.ae.core.android.model.AEGroupHorizontal
import hr.telleza.services.ae.core.android.model.AEGroupValidator
import hr.telleza.services.ae.core.android.model.AEGroupVertical
import hr.telleza.services.ae.core.android.model.AEInteractive
import hr.telleza.services.ae.core.android.model.AEInteractiveValue
import hr.telleza.services.ae.core.android.model.AEScreenAbstract
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.AbstractPair
import hr.telleza.services.ae.core.android.model.ActionAEReplace
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionBack
import hr.telleza.services.ae.core.android.model.ActionBroadcast
import hr.telleza.services.ae.core.android.model.ActionCloseApplication
import hr.telleza.services.ae.core.android.model.ActionCopyText
import hr.telleza.services.ae.core.android.model.BackStackNavigate
import lists.ListHelper
import parcels.ParcelHelper

/**
 * The casts to T and Array<T?> are unchecked because the class is chosen at runtime from
 * creatorType, not from T.
 */
@Suppress("UNCHECKED_CAST")
class ModelCreator<T>(val creatorType: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        // Under erasure the cast to T is not checked here, so a creatorType that does not match
        // the caller's T fails with ClassCastException where the result is used; a
        // ModelCreator<VBUser> built with 3 returns a VBFolderFile.
        return when(creatorType) {
            0 -> SendFileStatus(parcel)
            1 -> VBFile(parcel)
            2 -> VBFileUrl(parcel)
            3 -> VBFolderFile(parcel)
            4 -> VBUser(parcel)
            //AE ones
            5 -> AEBroadcastReceiver(parcel)
            6 -> AEDecorator(parcel)
            7 -> AEDecoratorAction(parcel)
            8 -> AEDecoratorConstraint(parcel)
            9 -> AEDecoratorLongClickAction(parcel)
            10 -> AEDecoratorSystemActions(parcel)
            11 -> AEGroupAbstract(parcel)
            12 -> AEGroupAsync(parcel)
            13 -> AEGroupAsyncProtected(parcel)
            14 -> AEGroupAsyncPublic(parcel)
            15 -> AEGroupConstraint(parcel)
            16 -> AEGroupHorizontal(parcel)
            17 -> AEGroupValidator(parcel)
            18 -> AEGroupVertical(parcel)
            19 -> AEInteractive(parcel)
            20 -> AEInteractiveValue(parcel)
            21 -> AEScreenAbstract(parcel)
            // A Parcel has no field names, so these reads must follow the order the fields were
            // written: screens count and items, pairs count and items, animated, backNavigation,
            // action.
            22 -> {
                val manager = AEScreenManager()
                // A negative count leaves the list unset
                val screenCount = parcel.readInt()
                // A count of zero still assigns a new empty list, unlike the negative case.
                if (screenCount >= 0) {
                    manager.screens = ArrayList()
                    var index = 0
                    while (index < screenCount) {
                        // The list is cast to MutableList<Any?> so the helper can add untyped
                        // items; element types are not checked at this point, and the loop ends
                        // once the returned index reaches screenCount.
                        index = ListHelper.readNext(parcel, manager.screens as MutableList<Any?>, index, 1)
                    }
                }
                val pairCount = parcel.readInt()
                // Pairs follow the screens directly, with the same count-then-items layout.
                if (pairCount >= 0) {
                    manager.pairs = ArrayList()
                    var index = 0
                    while (index < pairCount) {
                        index = ListHelper.readNext(parcel, manager.pairs as MutableList<Any?>, index, 1)
                    }
                }
                // The two parcelable reads are cast to nullable types, so a null read leaves the
                // field null instead of failing the cast.
                manager.animated = ParcelHelper.readBoolean(parcel)
                manager.backNavigation = ParcelHelper.readParcelableItem(parcel) as BackStackNavigate?
                manager.action = ParcelHelper.readParcelableItem(parcel) as ActionAbstract?
                manager
            }
            23 -> AbstractPair(parcel)
            24 -> ActionAEReplace(parcel)
            25 -> ActionAbstract(parcel)
            26 -> ActionBack(parcel)
            27 -> ActionBroadcast(parcel)
            // Code 29 and any unlisted value, negatives included, reach ActionCopyText below; a
            // new type needs its own code placed before the else.
            28 -> ActionCloseApplication(parcel)
            else -> ActionCopyText(parcel)
        } as T
    }

    /**
     * Arrays are created with the element type matching creatorType; the cast to Array<T?>
     * succeeds because JVM arrays are covariant, and all slots start null.
     */
    override fun newArray(size: Int): Array<T?> {
        // size goes straight to arrayOfNulls, so a negative size throws
        // NegativeArraySizeException.
        return when(creatorType) {
            0 -> arrayOfNulls<SendFileStatus>(size)
            1 -> arrayOfNulls<VBFile>(size)
            2 -> arrayOfNulls<VBFileUrl>(size)
            3 -> arrayOfNulls<VBFolderFile>(size)
            4 -> arrayOfNulls<VBUser>(size)
            //AE ones
            5 -> arrayOfNulls<AEBroadcastReceiver>(size)
            6 -> arrayOfNulls<AEDecorator>(size)
            7 -> arrayOfNulls<AEDecoratorAction>(size)
            8 -> arrayOfNulls<AEDecoratorConstraint>(size)
            9 -> arrayOfNulls<AEDecoratorLongClickAction>(size)
            10 -> arrayOfNulls<AEDecoratorSystemActions>(size)
            11 -> arrayOfNulls<AEGroupAbstract>(size)
            12 -> arrayOfNulls<AEGroupAsync>(size)
            13 -> arrayOfNulls<AEGroupAsyncProtected>(size)
            14 -> arrayOfNulls<AEGroupAsyncPublic>(size)
            15 -> arrayOfNulls<AEGroupConstraint>(size)
            16 -> arrayOfNulls<AEGroupHorizontal>(size)
            17 -> arrayOfNulls<AEGroupValidator>(size)
            18 -> arrayOfNulls<AEGroupVertical>(size)
            19 -> arrayOfNulls<AEInteractive>(size)
            20 -> arrayOfNulls<AEInteractiveValue>(size)
            21 -> arrayOfNulls<AEScreenAbstract>(size)
            22 -> arrayOfNulls<AEScreenManager>(size)
            23 -> arrayOfNulls<AbstractPair>(size)
            24 -> arrayOfNulls<ActionAEReplace>(size)
            25 -> arrayOfNulls<ActionAbstract>(size)
            26 -> arrayOfNulls<ActionBack>(size)
            27 -> arrayOfNulls<ActionBroadcast>(size)
            // Mirrors the else in createFromParcel, so unknown codes yield ActionCopyText arrays.
            28 -> arrayOfNulls<ActionCloseApplication>(size)
            else -> {arrayOfNulls<ActionCopyText>(size)}
        } as Array<T?>
    }

}
