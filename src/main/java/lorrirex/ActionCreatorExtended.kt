/*
 * Rebuilds the action models from a Parcel, with one creator per model class selected by the kind
 * index fixed at construction. Every kind except ActionLogicWrapper reads itself through its
 * Parcel constructor. ActionLogicWrapper is created empty and then filled by three successive
 * parcel reads. Parcel values come back by position, so those reads must follow the order in which
 * the model wrote them. newArray returns arrays typed by the same kind numbers, so both methods
 * must change together.
 */
package lorrirex

import android.os.Parcel
import android.os.Parcelable
import parcels.ParcelHelper
import hr.telleza.services.ae.core.android.model.ActionCopyValue
import hr.telleza.services.ae.core.android.model.ActionDelayed
import hr.telleza.services.ae.core.android.model.ActionDisable
import hr.telleza.services.ae.core.android.model.ActionDownload
import hr.telleza.services.ae.core.android.model.ActionError
import hr.telleza.services.ae.core.android.model.ActionGroupValidatorUpdate
import hr.telleza.services.ae.core.android.model.ActionInitiateEmail
import hr.telleza.services.ae.core.android.model.ActionInitiatePhone
import hr.telleza.services.ae.core.android.model.ActionInitiateSMS
import hr.telleza.services.ae.core.android.model.ActionLEOperation
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import hr.telleza.services.ae.core.android.model.ActionMaps
import hr.telleza.services.ae.core.android.model.ActionMultiActions
import hr.telleza.services.ae.core.android.model.ActionNavigate
import hr.telleza.services.ae.core.android.model.ActionNavigateProtected
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import hr.telleza.services.ae.core.android.model.ActionNavigateSigned
import hr.telleza.services.ae.core.android.model.ActionNavigateStatic
import hr.telleza.services.ae.core.android.model.ActionNext
import hr.telleza.services.ae.core.android.model.ActionPasteValue
import hr.telleza.services.ae.core.android.model.ActionPersist
import hr.telleza.services.ae.core.android.model.ActionProxy
import hr.telleza.services.ae.core.android.model.ActionProxyProtected
import hr.telleza.services.ae.core.android.model.ActionProxyPublic
import hr.telleza.services.ae.core.android.model.ActionProxySigned
import hr.telleza.services.ae.core.android.model.ActionQuit
import hr.telleza.services.ae.core.android.model.ActionRequest
import hr.telleza.services.ae.core.android.model.ActionReset
import hr.telleza.services.ae.core.android.model.ActionReturnData
import hr.telleza.services.ae.core.android.model.ActionScreenAction
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.LogicAbstract

/**
 * Same scheme as UiParcelCreator, for the models from ActionCopyValue to ActionScreenAction. Kinds
 * outside 0..28 fall through to ActionScreenAction.
 */
@Suppress("UNCHECKED_CAST")
class ActionCreatorExtended<T>(val kind: Int) : Parcelable.Creator<T> {
    /**
     * The built model is cast to T unchecked; with T erased, a creator whose T disagrees with its
     * kind fails only later, where the caller uses the value.
     */
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Kinds 0 to 28 are contiguous. Inserting a class shifts the meaning of every later
        // number, in this method and in newArray alike.
        0 -> ActionCopyValue(parcel)
        1 -> ActionDelayed(parcel)
        2 -> ActionDisable(parcel)
        3 -> ActionDownload(parcel)
        4 -> ActionError(parcel)
        5 -> ActionGroupValidatorUpdate(parcel)
        6 -> ActionInitiateEmail(parcel)
        7 -> ActionInitiatePhone(parcel)
        8 -> ActionInitiateSMS(parcel)
        9 -> ActionLEOperation(parcel)
        // The wrapped action is read first, as required; logicBefore and then logicAfter follow,
        // both nullable. Swapping these two reads would swap the two logic values.
        10 -> ActionLogicWrapper().apply {
            action = ParcelHelper.readRequiredParcelable(parcel) as ActionAbstract
            logicBefore = ParcelHelper.readNullableParcelable(parcel) as LogicAbstract?
            logicAfter = ParcelHelper.readNullableParcelable(parcel) as LogicAbstract?
        }
        11 -> ActionMaps(parcel)
        12 -> ActionMultiActions(parcel)
        13 -> ActionNavigate(parcel)
        14 -> ActionNavigateProtected(parcel)
        15 -> ActionNavigatePublic(parcel)
        16 -> ActionNavigateSigned(parcel)
        17 -> ActionNavigateStatic(parcel)
        18 -> ActionNext(parcel)
        19 -> ActionPasteValue(parcel)
        20 -> ActionPersist(parcel)
        21 -> ActionProxy(parcel)
        22 -> ActionProxyProtected(parcel)
        23 -> ActionProxyPublic(parcel)
        24 -> ActionProxySigned(parcel)
        25 -> ActionQuit(parcel)
        26 -> ActionRequest(parcel)
        27 -> ActionReset(parcel)
        28 -> ActionReturnData(parcel)
        else -> ActionScreenAction(parcel)
    } as T

    /** Each kind names the same class as in createFromParcel. */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        // Each array is created with its concrete class: kind 13 with size 2 gives an
        // ActionNavigate array of two nulls, and only that class or its subclasses can be stored
        // in it.
        0 -> arrayOfNulls<ActionCopyValue>(size)
        1 -> arrayOfNulls<ActionDelayed>(size)
        2 -> arrayOfNulls<ActionDisable>(size)
        3 -> arrayOfNulls<ActionDownload>(size)
        4 -> arrayOfNulls<ActionError>(size)
        5 -> arrayOfNulls<ActionGroupValidatorUpdate>(size)
        6 -> arrayOfNulls<ActionInitiateEmail>(size)
        7 -> arrayOfNulls<ActionInitiatePhone>(size)
        8 -> arrayOfNulls<ActionInitiateSMS>(size)
        9 -> arrayOfNulls<ActionLEOperation>(size)
        10 -> arrayOfNulls<ActionLogicWrapper>(size)
        11 -> arrayOfNulls<ActionMaps>(size)
        12 -> arrayOfNulls<ActionMultiActions>(size)
        13 -> arrayOfNulls<ActionNavigate>(size)
        14 -> arrayOfNulls<ActionNavigateProtected>(size)
        15 -> arrayOfNulls<ActionNavigatePublic>(size)
        16 -> arrayOfNulls<ActionNavigateSigned>(size)
        17 -> arrayOfNulls<ActionNavigateStatic>(size)
        18 -> arrayOfNulls<ActionNext>(size)
        19 -> arrayOfNulls<ActionPasteValue>(size)
        20 -> arrayOfNulls<ActionPersist>(size)
        21 -> arrayOfNulls<ActionProxy>(size)
        22 -> arrayOfNulls<ActionProxyProtected>(size)
        23 -> arrayOfNulls<ActionProxyPublic>(size)
        24 -> arrayOfNulls<ActionProxySigned>(size)
        25 -> arrayOfNulls<ActionQuit>(size)
        26 -> arrayOfNulls<ActionRequest>(size)
        27 -> arrayOfNulls<ActionReset>(size)
        28 -> arrayOfNulls<ActionReturnData>(size)
        else -> arrayOfNulls<ActionScreenAction>(size)
    } as Array<T?>
}
